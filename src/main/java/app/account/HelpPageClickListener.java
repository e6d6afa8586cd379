package app.account;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvalia.temanprima.activity.WebActivity;

import app.network.ApiClient;

public final class HelpPageClickListener implements View.OnClickListener {
    public final Fragment owner;

    public HelpPageClickListener(Fragment home) {
        this.owner = home;
    }

    /**
     * Opens the help page in WebActivity, passing the page address as the "url" extra.
     */
    public final void onClick(View view) {
        Fragment home = this.owner;
        Intent intent = new Intent(home.getActivity(), WebActivity.class);
        Handler h = ApiClient.mainHandler;
        intent.putExtra("url", "https://pro.lender.example/h5/help");
        home.startActivity(intent);
    }
}
