/*
 * Shows the repayment details of one order. onCreate reads repay_type, order_no and repay_bank
 * from the launching intent, shows or hides rows by repay type and sets up the hotline row. It
 * then calls loadRepayData, which posts those three values. On success, fields of the response's
 * ret object are stored in the string fields and then written to the text views; a failure becomes
 * a short toast. The va_refresh button and the help button get listeners that are given this
 * activity.
 */
package com.belvalia.temanprima.activity.company;

import android.app.Activity;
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
import app.listeners.company.EmptyClickListener;
import app.listeners.company.OpenHelpListener;
import app.listeners.company.RepayRetryClick;
import app.network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyRepayActivity extends Activity {
    /**
     * Constant 0, assigned in the static block below.
     */
    public static final int DEFAULT_CODE;
    public TextView repayAmountView;
    public TextView repayDateView;
    public TextView repayTypeView;
    public TextView repayTypeValueView;
    public TextView vaIdView;
    public TextView vaTipView;
    public TextView repayChannelView;
    public TextView repayToAccountView;
    /**
     * Intent extras; passed to the server by loadRepayData.
     */
    public String repayType;
    public String orderNo;
    public String repayBank;

    /**
     * Filled from the last successful response; a field is null where the response has null or no
     * value.
     */
    public String repayEndTime;
    public String repayAmount;
    public String vaCode;
    public String bankName;
    public String vaExpireTime;
    public String accountName;
    public String paymentChannel;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFF9FAFB));

        repayType = getIntent().getStringExtra("repay_type");
        orderNo = getIntent().getStringExtra("order_no");
        repayBank = getIntent().getStringExtra("repay_bank");


        // The layout must be set before the findViewById calls below, which would return null
        // otherwise.
        setContentView(R.layout.activity_repay_layout);

        repayAmountView = findViewById(R.id.repay_money);
        repayDateView = findViewById(R.id.repay_date);
        repayTypeView = findViewById(R.id.repay_type);
        repayTypeValueView = findViewById(R.id.repay_type_value);
        vaIdView = findViewById(R.id.va_id);
        vaTipView = findViewById(R.id.va_tip);
        repayChannelView = findViewById(R.id.repay_channel_name);
        repayToAccountView = findViewById(R.id.repay_to_account);

        findViewById(R.id.va_refresh).setOnClickListener(new RepayRetryClick(this));

        // Only the exact string "1" counts as a bank repayment and hides item5, item6 and their
        // dividers; any other value, null included, shows them with the repay_bianlidian label.
        if ("1".equals(repayType)) {
            repayTypeView.setText(R.string.repay_bank);
            findViewById(R.id.divider4).setVisibility(View.GONE);
            findViewById(R.id.divider5).setVisibility(View.GONE);
            findViewById(R.id.item5).setVisibility(View.GONE);
            findViewById(R.id.item6).setVisibility(View.GONE);
        } else {
            repayTypeView.setText(R.string.repay_bianlidian);
            findViewById(R.id.divider4).setVisibility(View.VISIBLE);
            findViewById(R.id.divider5).setVisibility(View.VISIBLE);
            findViewById(R.id.item5).setVisibility(View.VISIBLE);
            findViewById(R.id.item6).setVisibility(View.VISIBLE);
        }

        TextView hotlineView = findViewById(R.id.hotline);
        // The hotline number is wrapped in a colored font tag and inserted into the
        // repay_hotline_tip format; Html.fromHtml renders the tag.
        String html = String.format(getString(R.string.repay_hotline_tip), "<font color='#FF9800'>" + HomeFragment.hotlineNumber + "</font>");
        hotlineView.setText(Html.fromHtml(html));
        hotlineView.setOnClickListener(EmptyClickListener.INSTANCE);

        // With no hotline number the row is hidden with INVISIBLE, so it still keeps its space in
        // the layout.
        if (TextUtils.isEmpty(HomeFragment.hotlineNumber)) {
            findViewById(R.id.hotline_item).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.hotline_item).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.repay_help).setOnClickListener(new OpenHelpListener(this));
        // Called after every view is looked up, since the success handler writes to them.
        loadRepayData();

    }

    public final void loadRepayData() {
        JSONObject object = new JSONObject();
        try {
            // On Android, put with a null value removes the key, so a missing intent extra is left
            // out of the request body.
            object.put("repay_type", repayType);
            object.put("order_no", orderNo);
            object.put("repay_bank", repayBank);
        } catch (JSONException e) {
        }
        ApiClient.post("/company/get_company_repayment_data", object.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // A null result leaves the screen unchanged and shows no toast.
                if (result == null) {
                    return;
                }
                try {
                    // If "ret" is missing or not an object, the catch shows the error and the
                    // views keep what they showed.
                    JSONObject ret = result.getJSONObject("ret");
                    // isNull is true for a missing key and for JSON null, so those cases become
                    // null rather than the text "null"; any other value is read as a string.
                    repayEndTime = ret.isNull("repay_end_time") ? null : ret.getString("repay_end_time");
                    repayAmount = ret.isNull("repay_amount") ? null : ret.getString("repay_amount");
                    vaCode = ret.isNull("va_code") ? null : ret.getString("va_code");
                    bankName = ret.isNull("repay_bank") ? null : ret.getString("repay_bank");
                    vaExpireTime = ret.isNull("va_expire_time") ? null : ret.getString("va_expire_time");
                    accountName = ret.isNull("account_name") ? null : ret.getString("account_name");
                    paymentChannel = ret.isNull("payment_channel") ? null : ret.getString("payment_channel");

                } catch (JSONException e) {
                    // A parse failure goes to the same toast as a request error.
                    onError(getString(R.string.load_error));
                    return;
                }

                // Views are written only after every field parsed; a null value leaves the view
                // empty.
                repayAmountView.setText(repayAmount);
                repayDateView.setText(repayEndTime);
                repayTypeValueView.setText(bankName);
                vaIdView.setText(vaCode);
                // A null expiry time leaves the tip empty.
                vaTipView.setText(vaExpireTime == null ? null : "*" + vaExpireTime);
                repayChannelView.setText(paymentChannel);
                repayToAccountView.setText(accountName);

            }

            @Override
            public void onError(String message) {
                // Shows the message from ApiClient, or load_error when parsing failed.
                Toast.makeText(CompanyRepayActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

}
