/*
 * Retry handler for order history: it shows the loading row in place of the error row and posts
 * the history request again with no body, handing the result to a new OrderHistoryCallback that
 * hides or re-flags the panel.
 */
package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.HistoricalOrderActivity;
import app.network.ApiClient;

/**
 * 订单历史重试按钮
 */
public final class ReloadOrdersListener implements View.OnClickListener {
    private final HistoricalOrderActivity activity;

    public ReloadOrdersListener(HistoricalOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        ApiClient.post("/user/get_history_orders", null, new OrderHistoryCallback(activity), false);
    }
}
