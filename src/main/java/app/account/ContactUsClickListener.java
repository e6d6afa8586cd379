/*
 * Opens WebActivity on the contact page, passing the page address as the "url" extra and starting
 * it from the owning HomeFragment.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.WebActivity;

public final class ContactUsClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public ContactUsClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.context, WebActivity.class);
        intent.putExtra("url", "https://service.example/h5/contact/");
        owner.startActivity(intent);
    }
}
