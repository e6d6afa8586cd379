/*
 * Shows the details of one loan order, named by the order_no intent extra, as eleven labelled
 * rows. onCreate binds the rows and the loading overlay, puts listeners on the retry and submit
 * buttons, then calls loadDetail. loadDetail posts the order number and copies each field of the
 * response's "ret" object into a String field. It then writes those fields into the rows. Failures
 * show the overlay's error item instead.
 */
package com.belvalia.temanprima.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.ShowItem;

import app.base.BaseActivity;
import app.click.OrderDetailCloseListener;
import app.click.OrderDetailRetryClick;
import app.network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
    public String applyDate, orderNo, realName,
            idNo, loanDaycount, loanAmount, loanUse, serviceFee,
            loanRealAmount, bankName, bankAccountNo, orderType;
    public View loadPart;
    public ShowItem applyDateItem, orderNoItem, realNameItem,
            idNoItem, loanDaycountItem, loanAmountItem, loanUseItem,
            serviceFeeItem, loanRealAmountItem, bankNameItem, bankAccountNoItem;

    public final void loadDetail() {
        // JSONObject.put drops the key when the value is null, so a missing extra sends an empty
        // object. The ignored exception is raised only for a null key or a non-finite number.
        JSONObject jo = new JSONObject();
        try {
            jo.put("order_no", orderNo);
        } catch (JSONException err) {
        }
        ApiClient.post("/loan/get_loan_detail_info", jo.toString(),
                new ApiClient.ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The overlay is hidden before any check, so a null response leaves the
                        // rows as they were with no error shown.
                        loadPart.setVisibility(View.GONE);
                        if (jsonObject == null) {
                            return;
                        }

                        // If "ret" is missing or not an object, or a field read fails, the error
                        // overlay with its retry is shown and the rows are left as they were.
                        try {
                            JSONObject data = jsonObject.getJSONObject("ret");
                            // isNull is true both for an absent key and for a JSON null, so such
                            // fields become Java null rather than the text "null". getString turns
                            // numbers into text; for example, 1500 becomes "1500".
                            applyDate = data.isNull("apply_date") ? null : data.getString("apply_date");
                            realName = data.isNull("real_name") ? null : data.getString("real_name");
                            idNo = data.isNull("id_no") ? null : data.getString("id_no");
                            loanDaycount = data.isNull("loan_daycount") ? null : data.getString("loan_daycount");
                            loanUse = data.isNull("loan_use") ? null : data.getString("loan_use");
                            loanAmount = data.isNull("loan_amount") ? null : data.getString("loan_amount");
                            serviceFee = data.isNull("service_fee") ? null : data.getString("service_fee");
                            loanRealAmount = data.isNull("loan_real_amount") ? null : data.getString("loan_real_amount");
                            bankName = data.isNull("bank_name") ? null : data.getString("bank_name");
                            bankAccountNo = data.isNull("bank_account_no") ? null : data.getString("bank_account_no");
                            orderType = data.isNull("order_type") ? null : data.getString("order_type");
                        } catch (JSONException err) {
                            onError(getString(R.string.load_error));
                            return;
                        }
                        applyDateItem.setContent(applyDate);
                        // This row shows the order number from the intent, not one from the
                        // response.
                        orderNoItem.setContent(orderNo);
                        realNameItem.setContent(realName);
                        idNoItem.setContent(idNo);
                        loanDaycountItem.setContent(loanDaycount);
                        loanAmountItem.setContent(loanAmount);
                        loanUseItem.setContent(loanUse);
                        // Compared as strings: order_type 1 with service_fee "0" hides the fee
                        // row. A fee sent as "0.00" does not match, so the row stays visible with
                        // that text.
                        if ("1".equals(orderType) && "0".equals(serviceFee)) {
                            serviceFeeItem.setVisibility(View.GONE);
                        } else {
                            serviceFeeItem.setVisibility(View.VISIBLE);
                            serviceFeeItem.setContent(serviceFee);
                        }
                        loanRealAmountItem.setContent(loanRealAmount);
                        bankNameItem.setContent(bankName);
                        bankAccountNoItem.setContent(bankAccountNo);
                    }

                    @Override
                    public void onError(String message) {
                        // onSuccess also calls this for parse failures, passing the generic load
                        // error text; the rows keep their previous contents.
                        Toast.makeText(OrderDetailActivity.this, message, Toast.LENGTH_SHORT).show();

                        loadPart.setVisibility(View.VISIBLE);
                        loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                        loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
                    }
                }, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(R.color.white);
        // Read before loadDetail runs at the end of onCreate, which sends it as the request key.
        orderNo = getIntent().getStringExtra("order_no");
        setContentView(R.layout.activity_loan_order_detail_layout);
        loadPart = findViewById(R.id.load_part);

        loadPart.findViewById(R.id.load_retry).setOnClickListener(new OrderDetailRetryClick(this));

        applyDateItem = findViewById(R.id.show_item1);
        orderNoItem = findViewById(R.id.show_item2);
        realNameItem = findViewById(R.id.show_item3);
        idNoItem = findViewById(R.id.show_item4);
        loanDaycountItem = findViewById(R.id.show_item5);
        loanAmountItem = findViewById(R.id.show_item6);
        loanUseItem = findViewById(R.id.show_item7);
        serviceFeeItem = findViewById(R.id.show_item8);
        loanRealAmountItem = findViewById(R.id.show_item9);
        bankNameItem = findViewById(R.id.show_item10);
        bankAccountNoItem = findViewById(R.id.show_item11);

        findViewById(R.id.submit).setOnClickListener(new OrderDetailCloseListener(this));
        // Called last because its callback writes into every row and into loadPart, which must
        // already be bound.
        loadDetail();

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
