/*
 * Fills the order history screen from the orders response: each JSON object in ret is parsed with
 * Gson into an OrderModel, stored on the activity and handed to the shared adapter, or the empty
 * view is shown when there are none. On error the load panel switches to its error row, which
 * ReloadOrdersListener later resets.
 */
package app.click;

import android.view.View;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.google.gson.Gson;
import com.belvalia.temanprima.activity.HistoricalOrderActivity;
import com.belvalia.temanprima.bean.OrderModel;
import app.adapter.OrderAdapter;
import app.network.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单回调
 */
public class OrderHistoryCallback implements ApiClient.ApiCallback {
    private final HistoricalOrderActivity activity;

    public OrderHistoryCallback(HistoricalOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject ret) {
        activity.loadPart.setVisibility(View.GONE);
        // The panel is hidden before this check, so a null response leaves the current list
        // untouched.
        if (null == ret) {
            return;
        }

        ArrayList<OrderModel> orders = new ArrayList<>();
        try {
            // A missing or non-array ret throws here, leaving the list empty so the empty view is
            // shown.
            JSONArray data = ret.getJSONArray("ret");
            Gson gson = new Gson();
            if (null != data && data.length() != 0) {
                for (int i = 0; i < data.length(); i++) {
                    // Each element goes back to text for Gson; a non-object element throws,
                    // keeping only the orders read before it.
                    OrderModel order = gson.fromJson(data.getJSONObject(i).toString(), OrderModel.class);
                    orders.add(order);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.orders = orders;
        if (activity.orders.size() != 0) {
            activity.orderList.list.setVisibility(View.VISIBLE);
            OrderAdapter adapter = activity.orderAdapter;
            adapter.orders = activity.orders;
            adapter.notifyDataSetChanged();
            activity.orderList.emptyView.rootView.setVisibility(View.GONE);
        } else {
            activity.orderList.list.setVisibility(View.GONE);
            activity.orderList.emptyView.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String error) {
        activity.loadPart.setVisibility(View.VISIBLE);
        activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
        activity.loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
