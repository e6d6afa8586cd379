/*
 * Shows a projected repayment plan for a chosen loan option. onCreate reads option_id and
 * option_period from the intent and wires the retry, back and refresh buttons to listeners that
 * are given this activity. It sets up a vertical list of expandable plan rows and then calls
 * loadPlan. loadPlan posts both values and turns each element of the response's ret array into a
 * PlanBean with Gson. The new list replaces planList and the adapter's plans together, and tapping
 * a row flips that plan's expand flag.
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
import app.listeners.company.CloseRepayCalcClickListener;
import app.listeners.company.ReloadRepayCalcClickListener;
import app.listeners.company.RetryRepayCalcClickListener;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepayProjectCalculationActivity extends AppCompatActivity {
    /**
     * Passed to the adapter at creation; each successful load replaces it with a new list that
     * also goes to the adapter, so row clicks index the list being shown.
     */
    public List<PlanBean> planList = new ArrayList<>();
    public RepayProjectBinding binding;
    public View loadPartView;
    public ExpandablePlanAdapter planAdapter;
    public String optionId;
    public String optionPeriod;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RepayProjectBinding.inflate(getLayoutInflater());

        setContentView(binding.rootView);

        optionId = getIntent().getStringExtra("option_id");
        optionPeriod = getIntent().getStringExtra("option_period");

        findViewById(R.id.submit_load_part);
        // Overlay holding load_item and load_error_item; loadPlan hides it on any success response
        // and shows its error item on failure.
        loadPartView = findViewById(R.id.load_part);

        loadPartView.findViewById(R.id.load_retry).setOnClickListener(new RetryRepayCalcClickListener(this));
        binding.titleBarBack.setOnClickListener(new CloseRepayCalcClickListener(this));

        binding.refreshIv.setOnClickListener(new ReloadRepayCalcClickListener(this));

        planAdapter = new ExpandablePlanAdapter(this, planList);
        binding.rv.setAdapter(planAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rv.setLayoutManager(layoutManager);
        // Example: tapping row 1 flips the expand flag of planList.get(1), and
        // notifyDataSetChanged redraws every row.
        planAdapter.selectListener = new ExpandablePlanAdapter.OnPlanItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PlanBean planBean = planList.get(position);
                planBean.setExpand(!planBean.isExpand());
                planAdapter.notifyDataSetChanged();
            }
        };

        loadPlan();

    }

    public final void loadPlan() {
        JSONObject object = new JSONObject();
        try {
            object.put("option_id", optionId);
            object.put("option_period", optionPeriod);

        } catch (JSONException e) {

        }
        ApiClient.post("/company/get_company_loan_apply_repayment_plan", object.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // The overlay is hidden first, so a null result still leaves it hidden, with the
                // list unchanged.
                loadPartView.setVisibility(View.GONE);
                if (result == null) {
                    return;
                }

                // Built apart from planList and assigned only after every element parses, so a
                // failure midway keeps the old list on screen.
                List<PlanBean> planBeans = new ArrayList<>();
                try {
                    // Here "ret" must be an array. If it is missing, or an element is not an
                    // object, the JSONException brings back the overlay with the error item.
                    JSONArray array = result.getJSONArray("ret");
                    Gson gson = new Gson();
                    // An empty array gives an empty plan list, which clears the rows.
                    int len = array == null ? 0 : array.length();
                    for (int i = 0; i < len; i++) {
                        PlanBean planBean = gson.fromJson(array.getJSONObject(i).toString(), PlanBean.class);
                        planBeans.add(planBean);
                    }
                } catch (JSONException e) {
                    // Runs the same path as a request error: toast plus error overlay.
                    onError(getString(R.string.load_error));
                    return;
                }

                planList = planBeans;
                if (planAdapter != null) {
                    planAdapter.plans = planBeans;
                    planAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(RepayProjectCalculationActivity.this, message, Toast.LENGTH_SHORT).show();

                // The overlay comes back showing load_error_item in place of load_item.
                loadPartView.setVisibility(View.VISIBLE);
                loadPartView.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                loadPartView.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        }, false);

    }
}
