/*
 * Shows how to repay one loan order: amount, due time, bank or channel, va code and its expiry.
 * The repay_type, order_no and repay_bank extras choose the layout variant and form the request
 * body. loadRepayData fetches /loan/get_repayment_data and writes the "ret" fields into the text
 * views. A support hotline row is filled from HomeFragment.hotlineNumber and hidden when that
 * number is empty.
 */
package com.belvalia.temanprima.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;

import app.account.HomeFragment;
import app.base.BaseActivity;
import app.click.RepayRefreshListener;
import app.click.RepayNoopListener;
import app.click.RepayHelpListener;
import app.network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RepayActivity extends BaseActivity {
    public TextView repayMoney, repayDate, repayTypeLabel, repayTypeValue, vaId, vaTip,
            channelName, toAccount;

    public String orderNo, repayEndTime, repayAmount, vaCode,
            bankName, vaExpireTime, accountName, paymentChannel, repayBank, repayType;

    public static final int DEFAULT_TYPE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0xfff9fafb));

        // Read before the layout is set, so both the variant choice below and the request body in
        // loadRepayData can use them.
        repayType = getIntent().getStringExtra("repay_type");
        orderNo = getIntent().getStringExtra("order_no");
        repayBank = getIntent().getStringExtra("repay_bank");

        setContentView(R.layout.activity_repay_layout);

        repayMoney = (TextView) findViewById(R.id.repay_money);
        repayDate = (TextView) findViewById(R.id.repay_date);
        repayTypeLabel = (TextView) findViewById(R.id.repay_type);
        repayTypeValue = (TextView) findViewById(R.id.repay_type_value);
        vaId = (TextView) findViewById(R.id.va_id);
        vaTip = (TextView) findViewById(R.id.va_tip);
        channelName = (TextView) findViewById(R.id.repay_channel_name);
        toAccount = (TextView) findViewById(R.id.repay_to_account);

        findViewById(R.id.va_refresh).setOnClickListener(new RepayRefreshListener(this));

        // Only the exact string "1" selects the bank variant, which hides items 5 and 6 with their
        // dividers. Any other value, including a missing extra, shows them with the other label.
        if ("1".equals(repayType)) {
            repayTypeLabel.setText(R.string.repay_bank);
            findViewById(R.id.divider4).setVisibility(View.GONE);
            findViewById(R.id.divider5).setVisibility(View.GONE);
            findViewById(R.id.item5).setVisibility(View.GONE);
            findViewById(R.id.item6).setVisibility(View.GONE);
        } else {
            repayTypeLabel.setText(R.string.repay_bianlidian);
            findViewById(R.id.divider4).setVisibility(View.VISIBLE);
            findViewById(R.id.divider5).setVisibility(View.VISIBLE);
            findViewById(R.id.item5).setVisibility(View.VISIBLE);
            findViewById(R.id.item6).setVisibility(View.VISIBLE);
        }

        TextView hotlineTv = findViewById(R.id.hotline);
        String s = HomeFragment.hotlineNumber;
        // The number is wrapped in a font tag and inserted into the repay_hotline_tip format
        // string, so Html.fromHtml renders it in that colour. The string resource needs a
        // placeholder for the number to appear.
        StringBuilder builder = new StringBuilder();
        builder.append("<font color='#FF9800'>").append(s).append("</font>");
        hotlineTv.setText(Html.fromHtml(String.format(getString(R.string.repay_hotline_tip), builder.toString())));
        hotlineTv.setOnClickListener(RepayNoopListener.INSTANCE);
        // TextUtils.isEmpty covers both null and an empty string. INVISIBLE keeps the row's space
        // in the layout, unlike GONE.
        if (TextUtils.isEmpty(HomeFragment.hotlineNumber)) {
            findViewById(R.id.hotline_item).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.hotline_item).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.repay_help).setOnClickListener(new RepayHelpListener(this));

        loadRepayData();
    }

    public final void loadRepayData() {
        JSONObject jo = new JSONObject();
        // A null extra is dropped from the body by JSONObject.put rather than sent as JSON null.
        try {
            jo.put("repay_type", repayType);
            jo.put("order_no", orderNo);
            jo.put("repay_bank", repayBank);
        } catch (JSONException err) {
        }
        ApiClient.post("/loan/get_repayment_data", jo.toString(),
                new ApiClient.ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A null response is ignored without any message.
                        if (jsonObject == null) {
                            return;
                        }

                        try {
                            JSONObject data = jsonObject.getJSONObject("ret");
                            // isNull also catches absent keys, so each field is either null or the
                            // server value as text. A missing or non-object "ret" goes to onError
                            // with the generic load error text.
                            repayEndTime = data.isNull("repay_end_time") ? null : data.getString("repay_end_time");
                            repayAmount = data.isNull("repay_amount") ? null : data.getString("repay_amount");
                            vaCode = data.isNull("va_code") ? null : data.getString("va_code");
                            bankName = data.isNull("repay_bank") ? null : data.getString("repay_bank");
                            vaExpireTime = data.isNull("va_expire_time") ? null : data.getString("va_expire_time");
                            accountName = data.isNull("account_name") ? null : data.getString("account_name");
                            paymentChannel = data.isNull("payment_channel") ? null : data.getString("payment_channel");
                        } catch (JSONException err) {
                            onError(getString(R.string.load_error));
                            return;
                        }

                        repayMoney.setText(repayAmount);
                        repayDate.setText(repayEndTime);
                        // This view shows the response's repay_bank, not the extra of the same
                        // name that was sent.
                        repayTypeValue.setText(bankName);
                        vaId.setText(vaCode);
                        StringBuilder tip = new StringBuilder();
                        // A null expiry time leaves the tip empty.
                        if (vaExpireTime != null) {
                            // For example, an expiry of "23:59" is shown as "*23:59".
                            tip.append("*").append(vaExpireTime);
                        }
                        vaTip.setText(tip.toString());
                        channelName.setText(paymentChannel);
                        toAccount.setText(accountName);
                    }

                    @Override
                    public void onError(String message) {
                        // Errors only raise a toast; the views keep whatever they showed before.
                        Toast.makeText(RepayActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }, false);
    }

}
