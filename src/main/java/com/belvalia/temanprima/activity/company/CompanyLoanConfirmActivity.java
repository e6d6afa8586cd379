/*
 * A loan application confirmation screen. It takes option_id and option_period from the intent,
 * posts them to fetch the applicant's details and the loan terms, stores these in applyInfo and
 * shows them in read-only rows. The agreement checkbox, repayment-plan link, agreement text and
 * submit button get listener objects constructed with this activity. A service fee of exactly "0"
 * hides its row.
 */
package com.belvalia.temanprima.activity.company;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.ShowItem;

import app.listeners.company.ConfirmAgreeToggleClick;
import app.listeners.company.ConfirmRepayCalcClick;
import app.listeners.company.ConfirmRetryClick;
import app.listeners.company.ConfirmSubmitClick;
import app.listeners.company.ConfirmWebLinkClick;
import app.network.ApiClient;
import app.util.HtmlTextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款申请确认页
 */

public class CompanyLoanConfirmActivity extends Activity {
    public View loadPart;
    public View submitLoadPart;
    //实名认证
    public ShowItem realNameItem;
    public ShowItem idNoItem;
    public ShowItem companyNameItem;
    public ShowItem loanAmountItem;
    public ShowItem loanPeriodItem;  //月数
    public ShowItem loanRealAmountItem;  //到账金额  实际到账金额
    public ShowItem repaymentAmountItem;
    public ShowItem repaymentDateItem; //还款日期
    public ShowItem serviceFeeItem; //费用标准

    public ImageView checkbox;
    /**
     * Starts as agreed; nothing in this class changes it.
     */
    public boolean agreed = true;

    /**
     * Null when the intent lacks the extra; org.json put then removes the key, so the request body
     * omits it.
     */
    public String optionId;
    public String optionPeriod;

    public ApplyInfo applyInfo = new ApplyInfo();
    /**
     * Every value is kept as the raw string from the response; amounts and dates are not parsed.
     */
    public static class ApplyInfo {
        public String realName;
        public String idNo;
        public String companyName;
        public String loanPeriod;
        public String loanAmount;
        public String repaymentAmount;
        public String loanRealAmount;
        public String repaymentDate;
        /**
         * Stored but never displayed by this class.
         */
        public String loanProtocol;
        public String serviceFee; //费用标准
    }

    /**
     * Posts the chosen option and period, then fills the rows from the "ret" object of the
     * response.
     */
    public final void loadApplyPage() {
        JSONObject object = new JSONObject();
        try {
            object.put("option_id", optionId);
            object.put("option_period", optionPeriod);
        }catch (JSONException e) {}

        ApiClient.post("/company/get_company_apply_page_data", object.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                loadPart.setVisibility(View.GONE);
                // A JSONException stops parsing, leaving the remaining ApplyInfo fields as they
                // were, but every row is still filled below.
                try {
                    JSONObject ret = result.getJSONObject("ret");
                    applyInfo.realName = ret.isNull("real_name") ? null : ret.getString("real_name");
                    applyInfo.idNo = ret.isNull("id_no") ? null : ret.getString("id_no");
                    applyInfo.companyName = ret.isNull("company_name") ? null : ret.getString("company_name");

                    applyInfo.loanPeriod = ret.isNull("loan_period") ? null : ret.getString("loan_period");
                    applyInfo.loanAmount = ret.isNull("loan_amount") ? null : ret.getString("loan_amount");
                    applyInfo.loanRealAmount = ret.isNull("loan_real_amount") ? null : ret.getString("loan_real_amount");
                    // Only the first repayment entry, the keys ending in 01, is read.
                    applyInfo.repaymentAmount = ret.isNull("repayment_01_amount") ? null : ret.getString("repayment_01_amount");
                    applyInfo.repaymentDate = ret.isNull("repayment_01_date") ? null : ret.getString("repayment_01_date");
                    applyInfo.loanProtocol = ret.isNull("loan_protocol") ? null : ret.getString("loan_protocol");
                    applyInfo.serviceFee = ret.isNull("service_fee") ? null : ret.getString("service_fee");
                }catch (JSONException e) {}

                realNameItem.setContent(applyInfo.realName);
                idNoItem.setContent(applyInfo.idNo);
                companyNameItem.setContent(applyInfo.companyName);
                loanAmountItem.setContent(applyInfo.loanAmount);
                // The period string is inserted into the R.string.month template.
                loanPeriodItem.setContent(String.format(getResources().getString(R.string.month), applyInfo.loanPeriod));
                loanRealAmountItem.setContent(applyInfo.loanRealAmount);
                repaymentAmountItem.setContent(applyInfo.repaymentAmount);
                repaymentDateItem.setContent(applyInfo.repaymentDate);

                // Exact string comparison: "0" hides the row, while "0.00" or a null fee shows it,
                // and a null is passed to setContent.
                if ("0".equals(applyInfo.serviceFee)) {
                    serviceFeeItem.setVisibility(View.GONE);
                }else {
                    serviceFeeItem.setContent(applyInfo.serviceFee);
                    serviceFeeItem.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(CompanyLoanConfirmActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                loadPart.setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        }, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_company_loan_confirm);

        optionId = getIntent().getStringExtra("option_id");
        optionPeriod = getIntent().getStringExtra("option_period");

        submitLoadPart = findViewById(R.id.submit_load_part);
        loadPart = findViewById(R.id.load_part);
        loadPart.findViewById(R.id.load_retry).setOnClickListener(new ConfirmRetryClick(this));

        realNameItem = findViewById(R.id.show_item1);
        idNoItem = findViewById(R.id.show_item2);
        companyNameItem = findViewById(R.id.show_item3);
        loanAmountItem = findViewById(R.id.show_item4);
        loanPeriodItem = findViewById(R.id.show_item5);
        loanRealAmountItem = findViewById(R.id.show_item6);
        repaymentAmountItem = findViewById(R.id.show_item7);

        repaymentDateItem = findViewById(R.id.show_item8);
        serviceFeeItem = findViewById(R.id.show_item9);
        // Looked up by the androidx.appcompat R id, not by an id from this app's R.
        checkbox = findViewById(androidx.appcompat.R.id.checkbox);
        checkbox.setOnClickListener(new ConfirmAgreeToggleClick(this));
        findViewById(R.id.repay_project).setOnClickListener(new ConfirmRepayCalcClick(this));
        TextView agreementText = findViewById(R.id.agreement);

        // Wraps the agreement name in a line break and a colored font tag, inserts it into the
        // read_and_agree template and parses the result with Html.fromHtml, so the name shows on
        // its own line in color.
        agreementText.setText(Html.fromHtml(String.format(getString(R.string.read_and_agree),
                HtmlTextUtils.newBuilder("<br><font color='#508CEE'>").append(getString(R.string.loan_agreement)).append("</font>").toString())));

        // The listener is on the whole text view, so a tap anywhere on it is handled, not only a
        // tap on the colored name.
        agreementText.setOnClickListener(new ConfirmWebLinkClick(this));

        findViewById(R.id.submit).setOnClickListener(new ConfirmSubmitClick(this));

        // Started last so that every row exists before the callback writes to it.
        loadApplyPage();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
