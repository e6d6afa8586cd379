/*
 * Shows the payment details for extending a loan. onCreate reads order_no, repay_type and
 * repay_bank from the intent, titles the bank row by repay type and triggers loadExtendData.
 * loadExtendData posts the three values to the postponement endpoint, copies the reply into an
 * ExtendModel and writes its fields into the summary and payment rows. Both the refresh icon and
 * the load panel's retry call loadExtendData again, and any failure, whether from the request or
 * from parsing, ends in the same error panel.
 */
package com.belvalia.temanprima.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.ExtendItem;
import com.belvalia.temanprima.bean.ExtendModel;

import app.base.BaseActivity;
import app.network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendActivity extends BaseActivity {
    public ViewGroup loadPart;

    public TextView sumText;
    public TextView tipText;
    public ExtendItem repaymentBankItem;
    public ExtendItem repaymentChannelItem;
    public ExtendItem repaymentCodeItem;
    public ExtendItem accountNameItem;
    public TextView expireText;

    public String orderNo;
    public String repayType;
    public String repayBank;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_extend);

        repaymentCodeItem = findViewById(R.id.repayment_code);
        repaymentBankItem = findViewById(R.id.repayment_bank);
        repaymentChannelItem = findViewById(R.id.repayment_channel);
        expireText = findViewById(R.id.repayment_expire_item);

        LinearLayout extensionLayout = findViewById(R.id.extension_center);

        sumText = findViewById(R.id.extension_sum);
        tipText = findViewById(R.id.extension_tip);

        accountNameItem = findViewById(R.id.account_name);
        // Refresh sends the request again without showing the load panel, and its toast appears at
        // once, before the reply arrives.
        findViewById(R.id.refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadExtendData();
                Toast.makeText(ExtendActivity.this, "refresh",Toast.LENGTH_SHORT).show();
            }
        });

        orderNo = getIntent().getStringExtra("order_no");
        repayType = getIntent().getStringExtra("repay_type");
        repayBank = getIntent().getStringExtra("repay_bank");
        // Repay type "1" titles the row as a bank; any other value, including a missing extra,
        // uses the repay_bianlidian string.
        repaymentBankItem.setTitle("1".equals(repayType) ? getResources().getString(R.string.repay_bank) : getResources().getString(R.string.repay_bianlidian));

        loadPart = findViewById(R.id.load_part);
        loadPart.findViewById(R.id.load_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the error item back to the load item before reloading; loadPart itself is
                // already visible here because onError made it so.
                loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
                loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
                loadExtendData();
            }
        });

        loadExtendData();
    }

    public void loadExtendData(){
        JSONObject object = new JSONObject();
        try {
            // A null extra is passed to put, which on Android's JSONObject removes the key, so
            // absent intent values are left out of the request.
            object.put("order_no",orderNo);
            object.put("repay_type",repayType);
            object.put("repay_bank",repayBank);
        }
        catch (JSONException e){
        }

        ApiClient.post("/loan/get_postponement_page_data", object.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Hidden before parsing, so a parse error that calls onError shows it again.
                loadPart.setVisibility(View.GONE);
                ExtendModel extendModel = new ExtendModel();
                try {

                    // A JSONException stops at the first bad read, before any view is set, and
                    // switches the panel to its error state.
                    JSONObject json = result.getJSONObject("ret");
                    // Each absent key becomes null instead of throwing.
                    extendModel.setRepayEndTime(json.has("repay_end_time") ? json.getString("repay_end_time") : null);
                    extendModel.setRepayAmount(json.has("repay_amount") ? json.getString("repay_amount") : null);
                    extendModel.setVaCode(json.has("va_code") ? json.getString("va_code") : null);
                    extendModel.setRepayBank(json.has("repay_bank") ? json.getString("repay_bank") : null);
                    extendModel.setVaExpireTime(json.has("deadline") ? json.getString("deadline") : null);
                    extendModel.setAccountName(json.has("account_name") ? json.getString("account_name") : null);
                    extendModel.setPaymentChannel(json.has("payment_channel") ? json.getString("payment_channel") : null);
                    extendModel.setPostponementDays(json.has("postponement_days") ? json.getString("postponement_days") : null);

                    // The postponement days are formatted into the extension_tip resource text.
                    tipText.setText(String.format(getString(R.string.extension_tip), extendModel.getPostponementDays()));
                    sumText.setText(extendModel.getRepayAmount());
                    repaymentBankItem.setText(extendModel.getRepayBank());
                    repaymentCodeItem.setText(extendModel.getVaCode());
                    expireText.setText(extendModel.getVaExpireTime());

                    // Only repay type "2" shows the channel and account name rows; every other
                    // type hides them.
                    if ("2".equals(repayType)) {
                        repaymentChannelItem.setVisibility(View.VISIBLE);
                        accountNameItem.setVisibility(View.VISIBLE);
                        repaymentChannelItem.setText(extendModel.getPaymentChannel());
                        accountNameItem.setText(extendModel.getAccountName());
                    } else {
                        repaymentChannelItem.setVisibility(View.GONE);
                        accountNameItem.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // Reuses onError with the load_error string, so a parse failure looks the same
                    // as a failed request.
                    onError(getString(R.string.load_error));
                }
            }

            @Override
            public void onError(String result) {
                // A null or empty message skips the toast, but the error panel is still shown.
                if (!TextUtils.isEmpty(result)) {
                    Toast.makeText(ExtendActivity.this, result, Toast.LENGTH_SHORT).show();
                }
                loadPart.setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);

            }
        },false);
    }
}
