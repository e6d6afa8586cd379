/*
 * Shows a pull-to-refresh list of recommended products fetched from the server. onCreate inflates
 * the layout by hand and checks that the list, refresh layout and title bar exist. It wraps them
 * in a RefreshListBinding and attaches a ProductAdapter over the products list. loadProducts runs
 * on every resume and on each swipe. Its callback either swaps in a freshly parsed list and hides
 * the loading overlay, or shows the overlay's error state.
 */
package com.belvalia.temanprima.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cashloan.temanprima.R;
import com.google.gson.Gson;
import com.belvalia.temanprima.appview.MyTitleBar;
import com.belvalia.temanprima.bean.ProductModel;

import app.adapter.ProductAdapter;
import app.base.BaseActivity;
import app.binding.RefreshListBinding;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreProductActivity extends BaseActivity {
    public RefreshListBinding binding;

    public Context context2;
    public List<ProductModel> products = new ArrayList<>();
    public ProductAdapter adapter;
    public LinearLayout loadPart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and checked before setContentView, so a layout lacking a
        // required view fails here rather than at first use.
        View view = getLayoutInflater().inflate(R.layout.activity_more_product, null, false);
        // id of the view that is checked next, reported if it is missing
        int missingId = R.id.product_rv;
        RecyclerView list = (RecyclerView) view.findViewById(R.id.product_rv);
        if (list != null) {
            missingId = R.id.product_swipe;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.product_swipe);
            if (refreshLayout != null) {
                missingId = R.id.title_bar;
                MyTitleBar titleBar = (MyTitleBar) view.findViewById(R.id.title_bar);
                if (titleBar != null) {
                    // The layout root must itself be a FrameLayout, or this cast throws.
                    FrameLayout root = (FrameLayout) view;
                    binding = new RefreshListBinding(root, list, refreshLayout, titleBar);
                    setContentView(root);

                    binding.titleBar.setTitle(getString(R.string.more_product));

                    // Assigned before the divider and layout manager below use it.
                    context2 = this;
                    adapter = new ProductAdapter(this, products);
                    DividerItemDecoration decoration = new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL);
                    ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#EAEAEA"));
                    decoration.setDrawable(colorDrawable);
                    binding.list.addItemDecoration(decoration);
                    binding.list.setLayoutManager(new LinearLayoutManager(context2));
                    binding.list.setAdapter(adapter);
                    // Looked up on the activity, so this must follow setContentView.
                    loadPart = findViewById(R.id.load_part);
                    binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            loadProducts();
                        }
                    });
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing title bar leaves
        // missingId at R.id.title_bar, and the message ends with that view's full resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so the first load starts here.
        loadProducts();
    }

    public void loadProducts() {
        // setRefreshing does not fire the refresh listener, so the spinner is turned on by hand;
        // both callbacks turn it off.
        binding.refreshLayout.setRefreshing(true);
        ApiClient.post("/basic/get_recommend_product", null,
                new ApiClient.ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The overlay and spinner are cleared before parsing. A missing or
                        // non-array "ret" is therefore only printed, and the previous list stays
                        // on screen with no error state.
                        loadPart.setVisibility(View.GONE);
                        binding.refreshLayout.setRefreshing(false);
                        List<ProductModel> products = new ArrayList<>();
                        try {
                            ProductModel bean;
                            Gson gson = new Gson();
                            JSONArray objArr = jsonObject.getJSONArray("ret");
                            if(objArr != null && objArr.length() != 0){
                                for(int i = 0; i < objArr.length(); i++){
                                    bean = gson.fromJson(objArr.get(i).toString(), ProductModel.class);
                                    products.add(bean);
                                }
                            }
                            // The activity and the adapter are pointed at the same new list, so an
                            // empty "ret" array clears the shown items.
                            MoreProductActivity.this.products = products ;
                            adapter.products = products;
                            adapter.notifyDataSetChanged();

                        } catch (JSONException err) {
                            err.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Shows the overlay's error item and hides its loading item; the current
                        // list stays unchanged beneath it.
                        loadPart.setVisibility(View.VISIBLE);
                        loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                        loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
                        Toast.makeText(context2, message, Toast.LENGTH_SHORT).show();
                        binding.refreshLayout.setRefreshing(false);
                    }
                }, false);
    }
}
