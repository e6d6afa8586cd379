/*
 * Opens MoreProductActivity from the owning HomeFragment, using its activity as the context.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.MoreProductActivity;

public final class MoreProductClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public MoreProductClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.startActivity(new Intent(owner.getActivity(), MoreProductActivity.class));
    }
}
