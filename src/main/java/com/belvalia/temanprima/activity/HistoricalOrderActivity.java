/*
 * Lists the user's past orders in a RecyclerView. onCreate inflates the layout, checks that the
 * empty view and the order list exist, and wraps them in a HistoricalOrderBinding. If either view
 * is missing it throws a NullPointerException naming that view. Otherwise it sets the content,
 * wires load_part's retry to ReloadOrdersListener, posts the history request to
 * OrderHistoryCallback and attaches an OrderAdapter built over orders.
 */
package com.belvalia.temanprima.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.OrderModel;

import app.adapter.OrderAdapter;
import app.base.BaseActivity;
import app.binding.EmptyViewBinding;
import app.binding.HistoricalOrderBinding;
import app.click.OrderHistoryCallback;
import app.click.ReloadOrdersListener;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class HistoricalOrderActivity extends BaseActivity {

    public HistoricalOrderBinding orderList;
    /**
     * Starts empty and is the list handed to OrderAdapter.
     */
    public List<OrderModel> orders = new ArrayList();
    public OrderAdapter orderAdapter;
    public View loadPart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.getLayoutInflater().inflate(R.layout.activity_historical_order, null, false);
        // Starts as empty_view and changes to order_rv only when the empty view exists but the
        // list does not. The exception therefore names the first missing view.
        int missingId = R.id.empty_view;
        View emptyView = root.findViewById(R.id.empty_view);
        if (emptyView != null) {
            EmptyViewBinding emptyBinding = new EmptyViewBinding((LinearLayout) emptyView);
            RecyclerView orderRecycler = root.findViewById(R.id.order_rv);
            if (orderRecycler != null) {
                // The layout root must be a FrameLayout, or this cast throws.
                FrameLayout layout = (FrameLayout) root;
                this.orderList = new HistoricalOrderBinding(layout, emptyBinding, orderRecycler);
                this.setContentView(layout);
                this.findViewById(R.id.submit_load_part);
                this.loadPart = this.findViewById(R.id.load_part);
                this.loadPart.findViewById(R.id.load_retry).setOnClickListener(new ReloadOrdersListener(this));
                String path = "/user/get_history_orders";
                // Posts with a null body.
                ApiClient.post(path, null, new OrderHistoryCallback(this), false);
                this.orderList.list.setLayoutManager(new LinearLayoutManager(this));
                OrderAdapter adapter = new OrderAdapter(this, this.orders);
                this.orderAdapter = adapter;
                this.orderList.list.setAdapter(adapter);
                return;
            }

            missingId = R.id.order_rv;
        }

        // getResourceName gives the package:type/entry form, for example ending in "id/order_rv".
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void onResume() {
        super.onResume();
    }

}
