/*
 * Developer settings screen that shows the stored proxy address for editing and hands closing and
 * saving to the two click helpers.
 */
package com.belvalia.temanprima.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.MyTitleBar;

import app.camera.DevelopModeStore;
import app.click.DevelopModeCloseClick;
import app.click.ProxySaveClick;

public class DevelopModeActivity extends Activity {
    public MyTitleBar titleBar;
    public EditText proxyInput;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_develop_mode_layout);
        this.titleBar = (MyTitleBar)this.findViewById(R.id.title_bar);
        this.titleBar.setTitle("Develop Setting");
        this.proxyInput = (EditText)this.findViewById(R.id.edittext_proxy);
        this.findViewById(R.id.close_btn).setOnClickListener(new DevelopModeCloseClick(this));
        this.findViewById(R.id.save_btn).setOnClickListener(new ProxySaveClick(this));
        String proxyip = DevelopModeStore.info.getProxyIp();
        String proxyport = null;
        String proxy = null;
        // Example: a stored ip H and port P show as "H:P"; the port is read only when an ip is
        // stored.
        if (proxyip != null) {
            proxyport = DevelopModeStore.info.getProxyPort();
            proxy = proxyip + ":" + proxyport;
        } else {
            // With no ip stored, proxy stays null and that null is passed to setText.
            proxy = proxyip;
        }

        this.proxyInput.setText(proxy);
    }
}
