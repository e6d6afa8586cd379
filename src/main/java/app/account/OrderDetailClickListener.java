/*
 * Opens OrderDetailActivity for the current order, passing homeData.orderId as "order_no". The
 * owner's homeData must already hold a parsed home reply.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.OrderDetailActivity;

public final class OrderDetailClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public OrderDetailClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.startActivity(new Intent(owner.context, OrderDetailActivity.class)
                .putExtra("order_no",
                        owner.homeData.orderId));
    }
}
