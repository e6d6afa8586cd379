package app.account;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvalia.temanprima.activity.WebActivity;

import app.network.ApiClient;

public final class FaqClickListener implements View.OnClickListener {
    public final Fragment owner;

    public FaqClickListener(Fragment home) {
        this.owner = home;
    }

    /**
     * Opens the FAQ page in WebActivity, passing the page address as the "url" extra.
     */
    public final void onClick(View view) {
        Fragment home = this.owner;
        Intent intent = new Intent(home.getActivity(), WebActivity.class);
        Handler h = ApiClient.mainHandler;
        intent.putExtra("url", "https://pro.lender.example/h5/site_faq/");
        home.startActivity(intent);
    }
}
