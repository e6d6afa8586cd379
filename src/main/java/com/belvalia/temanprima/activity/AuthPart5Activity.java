/*
 * Shows and loads the bank account step of an authorization flow. onCreate reads the rechange flag
 * and order number from the intent, wires the retry, bank picker and submit clicks to helper
 * listeners, then calls loadBankInfo. loadBankInfo posts a request for the user's stored bank
 * details, fills bankName, accountNo, bankOptions and selectedBank from the reply, and pushes the
 * account number and chosen bank into the two form views. When the request fails, the load panel
 * switches to its error state, and its retry click can start the load again.
 */
package com.belvalia.temanprima.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.InputItem;
import com.belvalia.temanprima.appview.PickerItem;
import com.belvalia.temanprima.bean.ValueBean;

import app.click.AuthPart5PickerClick;
import app.click.AuthPart5RetryClick;
import app.click.BankAccountSubmitClick;
import app.base.BaseActivity;
import app.camera.AuthFlowNavigator;
import app.network.ApiClient;
import app.dialog.OptionPickerDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthPart5Activity extends BaseActivity {
    public InputItem accountInput;
    public PickerItem bankPicker;
    public OptionPickerDialog bankPickerDialog = null;
    public View submitLoadPart;
    public View loadPart;
    public String bankName;
    public String accountNo;
    public String orderNo;
    /**
     * Bank choices as key and display-name pairs. The list is replaced whole only by a load that
     * parses every option, so an earlier list stays when a reply has no options.
     */
    public List<ValueBean> bankOptions = new ArrayList();
    /**
     * Stays null unless an option's display name matches bankName, ignoring case.
     */
    public ValueBean selectedBank = null;
    public boolean rechange = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(R.color.white);
        // Defaults to false when the extra is absent; when true, apply_type is never sent.
        this.rechange = this.getIntent().getBooleanExtra("rechange", false);
        this.orderNo = this.getIntent().getStringExtra("order_no");
        this.setContentView(R.layout.activity_auth_part5_layout);
        this.submitLoadPart = this.findViewById(R.id.submit_load_part);
        this.loadPart = this.findViewById(R.id.load_part);
        this.loadPart.findViewById(R.id.load_retry).setOnClickListener(new AuthPart5RetryClick(this));
        this.accountInput = (InputItem)this.findViewById(R.id.input_item1);
        this.accountInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        this.bankPicker = (PickerItem)this.findViewById(R.id.picker_item1);
        this.bankPicker.setOnClickListener(new AuthPart5PickerClick(this));
        this.findViewById(R.id.submit).setOnClickListener(new BankAccountSubmitClick(this));
        this.loadBankInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void loadBankInfo() {
        JSONObject data = new JSONObject();

        try {
            data.put("auth_code", "bank_auth");
            // apply_type is added only on a first pass, not a rechange, and only while the
            // navigator's extendedFlow flag is set.
            if (!this.rechange && AuthFlowNavigator.extendedFlow) {
                data.put("apply_type", "driver");
            }
        } catch (JSONException e) {
        }

        ApiClient.post("/user/get_user_detail_info", data.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                parse: {
                    // The load panel is hidden before parsing, so a reply with bad JSON still
                    // leaves the form showing rather than the error panel.
                    AuthPart5Activity.this.loadPart.setVisibility(View.GONE);
                    if (result == null) {
                        // A null result returns before the form views are filled, so they keep
                        // whatever they showed before.
                        return;
                    }

                    try {
                        JSONObject json = result.getJSONObject("ret");
                        JSONObject bankinfo = json.isNull("bank_info") ? null : json.getJSONObject("bank_info");
                        if (bankinfo != null) {
                            AuthPart5Activity.this.bankName = bankinfo.isNull("bank_name") ? null : bankinfo.getString("bank_name");
                            AuthPart5Activity.this.accountNo = bankinfo.isNull("account_no") ? null : bankinfo.getString("account_no");
                            // bank_id is read but not kept
                            if (!bankinfo.isNull("bank_id")) {
                                bankinfo.getString("bank_id");
                            }
                        }

                        JSONObject alloptions = json.isNull("options") ? null : json.getJSONObject("options");
                        ArrayList tmpOptions = new ArrayList();
                        if (alloptions == null) {
                            // Leaving the labeled block skips option parsing but still runs the
                            // two setContent calls below it.
                            break parse;
                        }

                        Iterator keys = alloptions.keys();

                        while(true) {
                            if (!keys.hasNext()) {
                                // The new list is swapped in only after every key has parsed; a
                                // JSONException midway keeps the old bankOptions, though
                                // selectedBank may already point at one of the new entries.
                                AuthPart5Activity.this.bankOptions = tmpOptions;
                                break;
                            }

                            String key = (String)keys.next();
                            String value = alloptions.getString(key);
                            ValueBean vb = new ValueBean(key, value);
                            tmpOptions.add(vb);
                            // Example: with bankName "abc", an option valued "ABC" becomes
                            // selectedBank; if several options match, the last one iterated wins.
                            // A null bankName never matches.
                            if (vb.value.equalsIgnoreCase(AuthPart5Activity.this.bankName)) {
                                AuthPart5Activity.this.selectedBank = vb;
                            }
                        }
                    } catch (JSONException e) {
                    }
                }

                // Reached on success, when options are missing and after a caught JSONException,
                // so accountNo and selectedBank may be null here.
                AuthPart5Activity.this.accountInput.setContent(AuthPart5Activity.this.accountNo);
                AuthPart5Activity.this.bankPicker.setContent(AuthPart5Activity.this.selectedBank);
            }

            @Override
            public void onError(String result) {
                // The server message is shown as it is, then the panel shows its error item in
                // place of its load item.
                Toast.makeText(AuthPart5Activity.this, result, Toast.LENGTH_SHORT).show();
                AuthPart5Activity.this.loadPart.setVisibility(View.VISIBLE);
                AuthPart5Activity.this.loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                AuthPart5Activity.this.loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        },false);
    }
}
