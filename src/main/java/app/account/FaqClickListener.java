/*
 * Opens the in-app web screen on the site's FAQ page when the bound view is clicked. The activity
 * is started from the owning fragment, with the page address passed in the "url" extra.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvalia.temanprima.activity.WebActivity;

public final class FaqClickListener implements View.OnClickListener {
    public final Fragment owner;

    public FaqClickListener(Fragment home) {
        this.owner = home;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), WebActivity.class);
        intent.putExtra("url", "https://pro.lender.example/h5/site_faq/");
        owner.startActivity(intent);
    }
}
