/*
 * Shows the loan terms for confirmation before the user applies. onCreate reads the chosen option
 * id, amount and use from the Intent, wires the detail rows, agreement text, checkbox and submit
 * button, and then calls requestConfirmData. That method posts the selection to the server and
 * copies the returned fields into the shared ConfirmInfo and repayment plan list. It then writes
 * them into the ShowItem rows and the PrePlanAdapter. A failure turns the loading panel into an
 * error panel, whose retry button is handled by a RetryLoadClickListener.
 */
package com.belvalia.temanprima.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.ShowItem;
import com.belvalia.temanprima.bean.PrePlanBean;

import app.click.AgreementToggleListener;
import app.click.ApplyLoanClickListener;
import app.click.LoanAgreementClickListener;
import app.click.RetryLoadClickListener;
import app.adapter.PrePlanAdapter;
import app.base.BaseActivity;
import app.network.ApiClient;
import app.camera.AuthFlowNavigator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanInfoConfirmActivity extends BaseActivity {

    public View submitLoadPart;
    public String loanOptionId;
    public String applyAmount;
    public String loanUse;
    public boolean protocolChecked = true;
    public View loadPart;
    public RecyclerView recyclerView;
    public PrePlanAdapter adapter;
    /**
     * Filled in by each successful response. A field stays null until then, and it is set to null
     * whenever the server omits its key or sends null.
     */
    public ConfirmInfo info = new ConfirmInfo();
    /**
     * Replaced by a new list on every successful response. The adapter is built with this initial
     * empty list and is switched to a newer list only when that list holds plans.
     */
    public List<PrePlanBean> repayPlans = new ArrayList<>();
    public ShowItem realNameItem;
    public ShowItem idNoItem;
    public ShowItem applyAmountItem;
    public ShowItem loanUseItem;
    public ShowItem loanDaysItem;
    public ShowItem loanRealAmountItem;
    public ShowItem serviceFeeItem;
    public ImageView checkbox;

    /**
     * Holds the 'ret' values of the confirm page response. newGuestSwitch and loanProtocol are
     * stored here but not shown by this class's views.
     */
    public static class ConfirmInfo {
        public String newGuestSwitch;
        public String realName;
        public String idNo;
        public String applyAmount;
        public String loanDays;
        public String serviceFee;
        public String loanRealAmount;
        public String loanProtocol;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_info_confirm_layout);
        // A missing extra gives null, and JSONObject.put with a null value removes the key, so the
        // request then leaves that field out.
        loanOptionId = getIntent().getStringExtra("loan_option_id");
        applyAmount = getIntent().getStringExtra("apply_amount");
        loanUse = getIntent().getStringExtra("apply_use");
        submitLoadPart = findViewById(R.id.submit_load_part);
        loadPart = findViewById(R.id.load_part);
        loadPart.findViewById(R.id.load_retry).setOnClickListener(new RetryLoadClickListener(this));
        realNameItem = findViewById(R.id.show_item1);
        idNoItem = findViewById(R.id.show_item2);
        applyAmountItem = findViewById(R.id.show_item3);
        loanUseItem = findViewById(R.id.show_item4);
        loanDaysItem = findViewById(R.id.show_item5);
        loanRealAmountItem = findViewById(R.id.show_item6);
        serviceFeeItem = findViewById(R.id.show_item7);
        checkbox = findViewById(R.id.checkbox);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrePlanAdapter(this, repayPlans);
        recyclerView.setAdapter(adapter);
        checkbox.setOnClickListener(new AgreementToggleListener(this));
        TextView agreement = findViewById(R.id.agreement);
        // The agreement name goes on a new line inside a coloured font tag. String.format inserts
        // it into read_and_agree, which needs a %s placeholder for it to appear, and Html.fromHtml
        // turns the markup into styled text.
        StringBuilder spanBuilder = new StringBuilder("<br><font color='#508CEE'>").append(getString(R.string.loan_agreement)).append("</font>");
        agreement.setText(Html.fromHtml(String.format(getString(R.string.read_and_agree), spanBuilder.toString())));
        agreement.setOnClickListener(new LoanAgreementClickListener(this));
        findViewById(R.id.submit).setOnClickListener(new ApplyLoanClickListener(this));
        // Called only after every view that its callbacks write to has been looked up.
        requestConfirmData();
    }

    public final void requestConfirmData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // apply_type is sent, with the value driver, only while the extended flow is active;
            // otherwise the key is absent.
            if (AuthFlowNavigator.extendedFlow) jsonObject.put("apply_type", "driver");
            jsonObject.put("loan_option_id", loanOptionId);
            jsonObject.put("apply_amount", applyAmount);
            jsonObject.put("loan_use", loanUse);
        } catch (JSONException e) {
        }
        // onError is called by the client on a failed request and also directly from onSuccess
        // when parsing fails, so both paths end in the same error panel.
        ApiClient.post("/loan/get_apply_page_data", jsonObject.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The loading view is hidden before parsing; a parse failure shows it again as the
                // error panel with its retry.
                loadPart.setVisibility(View.GONE);
                try {
                    JSONObject retJson = response.getJSONObject("ret");
                    // isNull is true for a missing key as well as for a JSON null, so either case
                    // leaves the field null instead of throwing.
                    info.newGuestSwitch = retJson.isNull("new_guest_switch") ? null : retJson.getString("new_guest_switch");
                    info.realName = retJson.isNull("real_name") ? null : retJson.getString("real_name");
                    info.idNo = retJson.isNull("id_no") ? null : retJson.getString("id_no");
                    if (!retJson.isNull("phone")) {
                        retJson.getString("phone");
                    }
                    info.applyAmount = retJson.isNull("apply_amount") ? null : retJson.getString("apply_amount");
                    info.loanDays = retJson.isNull("loan_days") ? null : retJson.getString("loan_days");
                    info.serviceFee = retJson.isNull("service_fee") ? null : retJson.getString("service_fee");
                    info.loanRealAmount = retJson.isNull("loan_real_amount") ? null : retJson.getString("loan_real_amount");
                    info.loanProtocol = retJson.isNull("loan_protocol") ? null : retJson.getString("loan_protocol");
                    JSONArray repayPlanArray = retJson.isNull("repay_plan_data") ? null : retJson.getJSONArray("repay_plan_data");
                    // A fresh list is built on each response, so plans from an earlier load are
                    // never mixed with the new ones.
                    repayPlans = new ArrayList<>();
                    if (repayPlanArray != null && repayPlanArray.length() != 0) {
                        for (int i = 0; i < repayPlanArray.length(); i++) {
                            JSONObject planJson = repayPlanArray.getJSONObject(i);
                            if (planJson != null) {
                                PrePlanBean bean = new PrePlanBean();
                                bean.repayDate = planJson.isNull("repay_date") ? null : planJson.getString("repay_date");
                                bean.repayAmount = planJson.isNull("repay_amount") ? null : planJson.getString("repay_amount");
                                bean.repayStage = planJson.isNull("repay_stage") ? null : planJson.getString("repay_stage");
                                repayPlans.add(bean);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Returning here leaves the rows and the adapter showing their earlier values,
                    // while onError shows the load panel again in its error state.
                    onError(getString(R.string.load_error));
                    return;
                }
                // Only a non-empty plan list is handed to the adapter. With zero plans the adapter
                // keeps the list it already had.
                if (repayPlans != null && repayPlans.size() != 0 && adapter != null) {
                    adapter.plans = repayPlans;
                    adapter.notifyDataSetChanged();
                }
                realNameItem.setContent(info.realName);
                idNoItem.setContent(info.idNo);
                applyAmountItem.setContent(info.applyAmount);
                // The use row shows the value passed in the Intent, not a value from the response.
                loanUseItem.setContent(loanUse);
                loanDaysItem.setContent(info.loanDays);
                loanRealAmountItem.setContent(info.loanRealAmount);
                serviceFeeItem.setContent(info.serviceFee);
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(LoanInfoConfirmActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                // One panel serves as both the loading view and the error view. Here its error
                // item is shown and its load item is hidden.
                loadPart.setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        }, false);
    }

    /**
     * The next step of a flagged new guest: the data-source authorisation list.
     */
    public final void openNextStep() {
        // This activity is not finished, so going back from the next screen returns here.
        startActivity(new Intent(this, AuthPart6Activity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
