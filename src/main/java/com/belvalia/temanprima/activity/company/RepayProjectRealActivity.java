/*
 * Shows the actual repayment plan of an existing order. onCreate reads order_no from the intent
 * and wires the retry, back and refresh buttons to listeners that are given this activity. It sets
 * up a vertical list of expandable plan rows and then calls loadRepayPlan. loadRepayPlan posts the
 * order number and reads the repay_plan_list array inside the response's ret object, turning each
 * element into a PlanBean with Gson. A successful parse replaces both planList and the adapter's
 * plans; any failure shows a toast and the error overlay.
 */
package com.belvalia.temanprima.activity.company;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cashloan.temanprima.R;
import com.google.gson.Gson;
import com.belvalia.temanprima.bean.PlanBean;

import app.adapter.ExpandablePlanAdapter;
import app.binding.RepayProjectBinding;
import app.listeners.company.CloseRepayRealClickListener;
import app.listeners.company.ReloadRepayRealClickListener;
import app.listeners.company.RetryRepayRealClickListener;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepayProjectRealActivity extends AppCompatActivity {
    /**
     * Passed to the adapter at creation; each successful load replaces it with a new list that
     * also goes to the adapter, so row clicks index the rows shown.
     */
    public List<PlanBean> planList = new ArrayList<>();
    public RepayProjectBinding binding;
    public View loadPartView;
    public ExpandablePlanAdapter planAdapter;
    public String orderNo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RepayProjectBinding.inflate(getLayoutInflater());

        setContentView(binding.rootView);

        orderNo = getIntent().getStringExtra("order_no");
        findViewById(R.id.submit_load_part);
        // Overlay holding load_item and load_error_item; loadRepayPlan hides it on any success
        // response and shows its error item on failure.
        loadPartView = findViewById(R.id.load_part);

        loadPartView.findViewById(R.id.load_retry).setOnClickListener(new RetryRepayRealClickListener(this));
        binding.titleBarBack.setOnClickListener(new CloseRepayRealClickListener(this));

        binding.refreshIv.setOnClickListener(new ReloadRepayRealClickListener(this));

        planAdapter = new ExpandablePlanAdapter(this, planList);
        binding.rv.setAdapter(planAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rv.setLayoutManager(layoutManager);
        // Example: tapping row 0 flips the expand flag of planList.get(0), and
        // notifyDataSetChanged redraws every row.
        planAdapter.selectListener = new ExpandablePlanAdapter.OnPlanItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PlanBean planBean = planList.get(position);
                planBean.setExpand(!planBean.isExpand());
                planAdapter.notifyDataSetChanged();
            }
        };

        loadRepayPlan();

    }

    public final void loadRepayPlan() {
        JSONObject object = new JSONObject();
        try {
            // On Android, a null order_no removes the key, so the request body is then an empty
            // object.
            object.put("order_no", orderNo);

        } catch (JSONException e) {

        }
        ApiClient.post("/company/get_repayment_plan", object.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Hidden before any check, so a null result leaves the overlay hidden and the list
                // unchanged.
                loadPartView.setVisibility(View.GONE);
                if (result == null) {
                    return;
                }

                // Filled apart from planList and assigned only after every element parses, so a
                // failure keeps the old rows.
                List<PlanBean> planBeans = new ArrayList<>();
                try {
                    // Here "ret" is an object holding "repay_plan_list". A missing or null "ret"
                    // shows the error item; the previous plan list stays displayed.
                    JSONObject ret = result.isNull("ret") ? null : result.getJSONObject("ret");
                    if (ret == null) {
                        onError(getString(R.string.load_error));
                        return;
                    }
                    // A missing list, or an element that is not an object, throws JSONException,
                    // which shows the error item.
                    JSONArray array = ret.getJSONArray("repay_plan_list");
                    Gson gson = new Gson();
                    // An empty repay_plan_list gives an empty plan list, which clears the rows.
                    int len = array == null ? 0 : array.length();
                    for (int i = 0; i < len; i++) {
                        PlanBean planBean = gson.fromJson(array.getJSONObject(i).toString(), PlanBean.class);
                        planBeans.add(planBean);
                    }
                } catch (JSONException e) {
                    // A parse failure runs the same path as a request error.
                    onError(getString(R.string.load_error));
                    return;
                }

                // planList and the adapter get the same new list, so clicks and drawing stay in
                // step.
                planList = planBeans;
                if (planAdapter != null) {
                    planAdapter.plans = planBeans;
                    planAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(RepayProjectRealActivity.this, message, Toast.LENGTH_SHORT).show();

                // The overlay comes back showing load_error_item in place of load_item.
                loadPartView.setVisibility(View.VISIBLE);
                loadPartView.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                loadPartView.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        }, false);

    }
}
