/*
 * Base activity that keeps a Context reference to itself and shows a shared loading dialog on
 * demand. On each resume it looks for an optional attention banner. When the user is logged in and
 * NoticeConfig holds attention text, the banner is shown with that text and a click handler that
 * opens the loading dialog; otherwise the banner is hidden.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cashloan.temanprima.R;

import app.camera.LoginStore;
import app.dialog.LoadingDialog;

public class BaseActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and null before it, so showLoading relies on onCreate having run.
     */
    public Context context;

    public LoadingDialog loadingDialog;

    @Override
    public void onResume() {
        super.onResume();
        View attention = findViewById(R.id.attention);
        if (attention != null) {
            // Checked on every resume, so text placed in NoticeConfig while another screen was
            // open appears when this screen returns.
            if (LoginStore.isLoggedIn() && !TextUtils.isEmpty(NoticeConfig.attentionText)) {
                // The text and the listener are set only when the banner goes from hidden to
                // visible. If it is already visible, a changed attentionText is not applied until
                // the banner has been hidden once.
                if (attention.getVisibility() != View.VISIBLE) {
                    attention.setVisibility(View.VISIBLE);
                    attention.setOnClickListener(new LoadingClickListener(this));
                    ((TextView) findViewById(R.id.attention_content)).setText(NoticeConfig.attentionText);
                }
            } else {
                attention.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog is created lazily on the first call and reused after that; the isShowing check
     * keeps repeated calls from showing it twice.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            // A transparent window background means only the dialog's own layout is drawn.
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}
