/*
 * Lists the repayment plan of one loan order, named by the order_no extra. A RepayProjectBinding
 * supplies the RecyclerView, which gets a PlanAdapter over the plans list and a vertical layout
 * manager. The overlay's retry button gets a RepayPlanRetryListener, and loadPlan runs at the end
 * of onCreate. loadPlan's callback either replaces the list in both the activity and the adapter,
 * or shows the overlay's error item.
 */
package com.belvalia.temanprima.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;
import com.google.gson.Gson;
import com.belvalia.temanprima.bean.PlanBean;

import app.adapter.PlanAdapter;
import app.base.BaseActivity;
import app.binding.RepayProjectBinding;
import app.click.RepayPlanRetryListener;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepayPlanActivity extends BaseActivity {
    public View loadPart;
    public List<PlanBean> plans = new ArrayList<>();
    public PlanAdapter adapter;

    public String orderNo;

    public RepayProjectBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RepayProjectBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        orderNo = getIntent().getStringExtra("order_no");

        findViewById(R.id.submit_load_part);
        loadPart = findViewById(R.id.load_part);

        loadPart.findViewById(R.id.load_retry).setOnClickListener(new RepayPlanRetryListener(this));

        // The adapter starts on the empty list and is given a new list on each successful load.
        adapter = new PlanAdapter(this, plans);

        binding.rv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rv.setLayoutManager(layoutManager);

        loadPlan();
    }

    public final void loadPlan() {
        JSONObject jo = new JSONObject();
        try {
            // A missing extra leaves the body as an empty object.
            jo.put("order_no", orderNo);
        } catch (JSONException err) {
        }
        ApiClient.post("/loan/get_repayment_plan", jo.toString(),
                new ApiClient.ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The overlay is hidden before the checks, so a null response, or a null
                        // or absent "ret", returns with no error shown and the list unchanged.
                        loadPart.setVisibility(View.GONE);
                        if (jsonObject == null) {
                            return;
                        }

                        List<PlanBean> plans = new ArrayList<>();
                        try {
                            JSONObject data = jsonObject.isNull("ret") ? null : jsonObject.getJSONObject("ret");
                            if (data == null) {
                                return;
                            }
                            // A missing "repay_plan_list" or a bad element throws; the catch shows
                            // the error overlay with its retry and the current list stays.
                            JSONArray dataArr = data.getJSONArray("repay_plan_list");
                            Gson gson = new Gson();
                            PlanBean bean;
                            // Each element must be an object, and its text is handed to Gson to
                            // build a PlanBean. An empty array yields an empty list, which clears
                            // the screen below.
                            int len = (dataArr == null) ? 0 : dataArr.length();
                            for (int i = 0; i < len; i++) {
                                bean = gson.fromJson(dataArr.getJSONObject(i).toString(), PlanBean.class);
                                plans.add(bean);
                            }
                        } catch (JSONException ignored) {
                            onError(getString(R.string.load_error));
                            return;
                        }

                        // Both references point at the same new list, so the adapter and the
                        // activity stay in step.
                        RepayPlanActivity.this.plans = plans;
                        if (adapter != null) {
                            adapter.plans = plans;
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Shows the overlay's error item in place of its loading item. The parse
                        // catch also calls this, with the generic error text.
                        Toast.makeText(RepayPlanActivity.this, message, Toast.LENGTH_SHORT).show();
                        loadPart.setVisibility(View.VISIBLE);
                        loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                        loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
                    }
                }, false);
    }

}
