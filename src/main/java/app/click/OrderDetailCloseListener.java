/*
 * Closes the order detail screen when the bound view is tapped, by calling finish on the activity;
 * no other state is touched.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.OrderDetailActivity;

public final class OrderDetailCloseListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public OrderDetailCloseListener(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
