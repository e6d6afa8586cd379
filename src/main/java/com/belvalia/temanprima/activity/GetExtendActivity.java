/*
 * Shows the confirmation screen for extending a loan and starts the extension payment flow.
 * onCreate wires the views, reads order_no from the launching intent and calls loadExtendData.
 * loadExtendData posts the order number, fills a GetExtendModel from the response's "ret" object
 * and writes each value into its row. The load_part overlay shows progress or an error with a
 * retry button. The confirm button submits only once the contract rule and the repay-type rule
 * both pass, and then posts the chosen repay type to the bank-list endpoint. extendModel is shared
 * state: it is assigned on a successful load and read by the confirm and policy-text handlers.
 */
package com.belvalia.temanprima.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.ExtendItem;
import com.belvalia.temanprima.bean.GetExtendModel;
import com.belvalia.temanprima.bean.ValueBean;

import app.base.BaseActivity;
import app.click.ExtendListCallback;
import app.click.GetExtendRepayTypeClick;
import app.click.GetExtendPickerListener;
import app.network.ApiClient;
import app.dialog.OptionPickerDialog;
import app.picker.BankPickerPopup;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExtendActivity extends BaseActivity {

    public String orderNo;
    /**
     * Assigned only in loadExtendData's success path. The confirm and policy-text click handlers
     * read its contract link.
     */
    public GetExtendModel extendModel;
    public ExtendItem extensionDayItem;
    public ExtendItem extensionDateItem;
    public TextView extensionTipView;
    public ExtendItem amountItem;
    public ExtendItem contractAmountItem;
    public ExtendItem interestItem;
    public ExtendItem sumPayableItem;
    public ExtendItem accruedInterestItem;
    public ExtendItem overdueInterestItem;
    public ExtendItem extensionServiceFeeItem;
    public ExtendItem extensionReduceItem;
    public ViewGroup loadPart;
    public ImageView policyCheckImage;
    public Button confirmButton;
    public ViewGroup submitLoadPart;
    public LinearLayout protocolLayout;

    /**
     * Starts true, so the agreement box begins checked. It is consulted only when the loaded model
     * has a non-empty contract link.
     */
    public boolean policyAgreed = true;
    public TextView repayTypeValueView;
    /**
     * Its key is sent as "type" in the bank-list request, and its value is the label shown in
     * repayTypeValueView. Null means no repay type has been chosen yet.
     */
    public ValueBean selectedRepayType = null;

    /**
     * Created on the first showRepayTypePicker call and reused on later calls.
     */
    public OptionPickerDialog repayTypePicker;
    public BankPickerPopup bankPicker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_extend);
        this.extensionDayItem = findViewById(R.id.extension_day);
        this.extensionDateItem = findViewById(R.id.extension_date);
        this.extensionTipView = findViewById(R.id.extension_tip);
        this.amountItem = findViewById(R.id.amount);
        this.contractAmountItem = findViewById(R.id.contract_amount);
        this.interestItem = findViewById(R.id.interest_item);
        this.sumPayableItem = findViewById(R.id.sum_payable);
        this.accruedInterestItem = findViewById(R.id.accrued_interest);
        this.overdueInterestItem = findViewById(R.id.overdue_interest);
        this.extensionServiceFeeItem = findViewById(R.id.extension_service_fee);
        this.extensionReduceItem = findViewById(R.id.extension_reduce);
        this.policyCheckImage = findViewById(R.id.policy_iv);
        final TextView policyText = findViewById(R.id.policy_tv);
        this.protocolLayout = findViewById(R.id.protocol_ll);
        this.repayTypeValueView = findViewById(R.id.repay_item_value4);
        // selectedRepayType is still null during creation, so the row starts with the
        // please_picker prompt.
        this.repayTypeValueView.setText(selectedRepayType == null ? getString(R.string.please_picker) : selectedRepayType.value);
        findViewById(R.id.repay_type_item).setOnClickListener(new GetExtendRepayTypeClick(this));
        loadPart = findViewById(R.id.load_part);
        loadPart.findViewById(R.id.load_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the error item for the loading item before reloading, so the overlay shows
                // progress while the request runs. load_part itself stays visible until the next
                // response.
                loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
                loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
                loadExtendData();
            }
        });
        this.submitLoadPart = findViewById(R.id.submit_load_part);
        this.confirmButton = findViewById(R.id.confirm_btn);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement is enforced only when the server supplied a contract link. With an
                // empty link the protocol row is hidden, so there is no box to check.
                if (!TextUtils.isEmpty(extendModel.getContractLink())) {
                    if (!policyAgreed) {
                        Toast.makeText(GetExtendActivity.this, getString(R.string.please_agree_extension_contract), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // If no repay type is set, the tap opens the picker and sends nothing. The user
                // has to tap confirm again after choosing.
                if (selectedRepayType == null) {
                    showRepayTypePicker();
                    return;
                }
                // Shows the submit overlay before the bank-list request goes out.
                submitLoadPart.setVisibility(View.VISIBLE);
                JSONObject params = new JSONObject();

                try {
                    params.put("type", selectedRepayType.key);
                } catch (JSONException e) {
                }

                String path = "/loan/get_repay_bank_list";
                ApiClient.post(path, params.toString(), new ExtendListCallback(GetExtendActivity.this), false);
            }
        });
        findViewById(R.id.policy_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and swaps the icon in the same step, so the image always matches
                // policyAgreed.
                policyAgreed = !policyAgreed;
                policyCheckImage.setImageResource(policyAgreed ? R.drawable.check_icon : R.drawable.uncheck_icon);
            }
        });
        findViewById(R.id.policy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GetExtendActivity.this, WebActivity.class);
                intent.putExtra("url", extendModel.getContractLink());
                startActivity(intent);
            }
        });
        // The first span colours character 0 and the second colours characters 1 through length−2.
        // For a 10-character tip, index 0 is orange, indices 1–8 are grey, and index 9 keeps the
        // default colour. The string needs at least two characters, or the second span's end falls
        // before its start.
        String s = getString(R.string.extension_date_tip);
        SpannableString tipText = new SpannableString(s);
        tipText.setSpan(new ForegroundColorSpan(Color.parseColor("#EF6C00")), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tipText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 1, s.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        this.extensionTipView.setText(tipText);
        // Read before loadExtendData because that request sends it.
        this.orderNo = getIntent().getStringExtra("order_no");
        loadExtendData();
    }

    /**
     * Posts the order number and renders the result. On a parse failure it falls through to the
     * same error state as a network error.
     */
    public void loadExtendData() {
        JSONObject params = new JSONObject();

        try {
            // With org.json, putting a null value removes the key, so a missing order_no extra
            // sends an empty object.
            params.put("order_no", this.orderNo);
        } catch (JSONException e) {
        }

        String path = "/loan/get_postponement_confirm_data";
        ApiClient.post(path, params.toString(), new ApiClient.ApiCallback() {
                    public void onSuccess(JSONObject response) {
                        // Hides the overlay as soon as a response arrives. If parsing then fails,
                        // onError shows the overlay again in its error state.
                        loadPart.setVisibility(View.GONE);
                        GetExtendModel model = new GetExtendModel();

                        try {
                            JSONObject ret = response.getJSONObject("ret");
                            // A missing field becomes "", so no getter returns null. getString
                            // coerces non-string values, so a number such as 1500 becomes "1500".
                            // A missing "ret" object throws and is routed to onError.
                            model.setRepayEndDay(ret.has("repay_end_day") ? ret.getString("repay_end_day") : "");
                            model.setContractAmount(ret.has("contract_amount") ? ret.getString("contract_amount") : "");
                            model.setInterestFee(ret.has("interest_fee") ? ret.getString("interest_fee") : "");
                            model.setPenalty(ret.has("penalty") ? ret.getString("penalty") : "");
                            model.setPostponementReduceFee(ret.has("postponement_reduce_fee") ? ret.getString("postponement_reduce_fee") : "");
                            model.setPostponementServiceFee(ret.has("postponement_service_fee") ? ret.getString("postponement_service_fee") : "");
                            model.setPostponementTotalFee(ret.has("postponement_total_fee") ? ret.getString("postponement_total_fee") : "");
                            model.setPostponementInterestFee(ret.has("postponement_interest_fee") ? ret.getString("postponement_interest_fee") : "");
                            model.setPostponementDays(ret.has("postponement_days") ? ret.getString("postponement_days") : "");
                            model.setTotalFee(ret.has("total_fee") ? ret.getString("total_fee") : "");
                            model.setContractLink(ret.has("contract_link") ? ret.getString("contract_link") : "");

                            // The model is published before the rows are filled, so later taps on
                            // confirm or the policy text see these values.
                            GetExtendActivity.this.extendModel = model;
                            extensionDayItem.setText(extendModel.getPostponementDays());
                            extensionDateItem.setText(extendModel.getRepayEndDay());
                            amountItem.setText(extendModel.getTotalFee());
                            contractAmountItem.setText(extendModel.getContractAmount());
                            interestItem.setText(extendModel.getInterestFee());
                            sumPayableItem.setText(extendModel.getPostponementTotalFee());
                            accruedInterestItem.setText(extendModel.getPostponementInterestFee());
                            overdueInterestItem.setText(extendModel.getPenalty());
                            extensionServiceFeeItem.setText(extendModel.getPostponementServiceFee());
                            extensionReduceItem.setText(extendModel.getPostponementReduceFee());
                            // These rows hide when the value is absent or parses to exactly zero;
                            // for example, "0.00" hides and "0.01" shows.
                            overdueInterestItem.setVisibility(TextUtils.isEmpty(extendModel.getPenalty()) || Double.parseDouble(extendModel.getPenalty()) == 0 ? View.GONE : View.VISIBLE);
                            extensionReduceItem.setVisibility(TextUtils.isEmpty(extendModel.getPostponementReduceFee()) || Double.parseDouble(extendModel.getPostponementReduceFee()) == 0 ? View.GONE : View.VISIBLE);
                            // The protocol row is shown exactly when the confirm handler will
                            // demand agreement.
                            protocolLayout.setVisibility(TextUtils.isEmpty(extendModel.getContractLink()) ? View.GONE : View.VISIBLE);
                        } catch (JSONException e) {
                            // Routes to the error state with the generic load_error text, which
                            // leaves the retry button available.
                            onError(getString(R.string.load_error));
                        }
                    }

                    public void onError(String message) {
                        // An empty message skips the toast, but the error overlay is still shown.
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(GetExtendActivity.this, message, Toast.LENGTH_SHORT).show();
                        }

                        loadPart.setVisibility(View.VISIBLE);
                        loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                        loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
                    }
                },
                false
        );
    }

    /**
     * Builds the dialog and attaches its listener on the first call only. On every call it
     * rebuilds the two options with keys "1" and "2", then refreshes and shows the dialog.
     */
    public final void showRepayTypePicker() {
        if (repayTypePicker == null) {
            repayTypePicker = new OptionPickerDialog(this);
            repayTypePicker.listener = new GetExtendPickerListener(this);
        }
        ArrayList<ValueBean> repayTypes = new ArrayList<>();
        repayTypes.add(new ValueBean("1", getString(R.string.repay_type1)));
        repayTypes.add(new ValueBean("2", getString(R.string.repay_type2)));
        repayTypePicker.items = repayTypes;
        // Selection is reset to the first option each time the dialog opens, so it does not
        // remember an earlier pick.
        repayTypePicker.selectedIndex = 0;
        repayTypePicker.refresh();
        // The adapter is checked for null before use, since refresh alone may not have created
        // one.
        if (repayTypePicker.adapter != null) {
            repayTypePicker.adapter.notifyDataSetChanged();
        }
        repayTypePicker.show();
    }

}
