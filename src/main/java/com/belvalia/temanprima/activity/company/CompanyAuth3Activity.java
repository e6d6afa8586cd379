/*
 * A bank-details form with a bank picked from options sent by the server and a numeric account
 * number. onCreate binds the views and listeners, then calls loadBankInfo. That method fetches any
 * saved bank info and the bank list, preselects the option whose text matches the saved bank name
 * ignoring case, and fills both fields. A failed request shows the error panel, whose retry
 * listener was given this activity.
 */
package com.belvalia.temanprima.activity.company;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.InputItem;
import com.belvalia.temanprima.appview.PickerItem;
import com.belvalia.temanprima.bean.ValueBean;

import app.listeners.company.Auth3PickerClick;
import app.listeners.company.Auth3RetryClick;
import app.listeners.company.BankAuthSubmitClick;
import app.network.ApiClient;
import app.dialog.OptionPickerDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司认证3 :银行信息登记认证
 */

public class CompanyAuth3Activity extends Activity {
    public View loadPart;
    public View submitLoadPart;
    public PickerItem bankItem;
    public InputItem accountItem;
    public OptionPickerDialog dialog = null;

    /**
     * Starts empty rather than null and is replaced only when a response includes "options".
     */
    public List<ValueBean> bankOptions = new ArrayList<>();
    /**
     * Stays null unless an option matches the saved bank name.
     */
    public ValueBean selectedBank = null;

    public String bankName;
    public String accountNo;

    /**
     * Posts {"auth_code":"bank_auth","apply_type":"company"}; the catch cannot be reached with
     * these literal keys and values.
     */
    public final void loadBankInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("auth_code", "bank_auth");
            object.put("apply_type", "company");
        }catch (JSONException e) {}

        ApiClient.post("/user/get_user_detail_info", object.toString(), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Hidden before parsing, so a null result leaves the form empty with no error
                // shown.
                loadPart.setVisibility(View.GONE);
                if (result == null)
                    return;
                try {
                    JSONObject ret = result.getJSONObject("ret");
                    JSONObject bankInfo = ret.isNull("bank_info") ? null : ret.getJSONObject("bank_info");
                    // Without "bank_info", bankName and accountNo keep their earlier values, null
                    // on the first load.
                    if (bankInfo != null) {
                        bankName = bankInfo.isNull("bank_name") ? null : bankInfo.getString("bank_name");
                        accountNo = bankInfo.isNull("account_no") ? null : bankInfo.getString("account_no");
                    }

                    JSONObject options = ret.isNull("options") ? null : ret.getJSONObject("options");
                    List<ValueBean> beans = new ArrayList<>();
                    if (options != null) {
                        Iterator<String> keys = options.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = options.getString(key);
                            ValueBean bean = new ValueBean(key, value);
                            beans.add(bean);
                            // equalsIgnoreCase is false for a null bankName, so nothing is
                            // preselected without a saved bank; a saved "abc" matches the option
                            // text "ABC".
                            if (bean.value.equalsIgnoreCase(bankName)) {
                                selectedBank = bean;
                            }
                        }

                        bankOptions = beans;
                    }
                }catch (JSONException e) {}

                // Fields read before a JSONException are still shown.
                accountItem.setContent(accountNo);
                bankItem.setContent(selectedBank);
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(CompanyAuth3Activity.this, errorMsg, Toast.LENGTH_SHORT).show();
                loadPart.setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
            }
        }, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);

        setContentView(R.layout.activity_company_auth3);
        submitLoadPart = findViewById(R.id.submit_load_part);
        loadPart = findViewById(R.id.load_part);
        loadPart.findViewById(R.id.load_retry).setOnClickListener(new Auth3RetryClick(this));
        accountItem = findViewById(R.id.input_item1);
        accountItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        bankItem = findViewById(R.id.picker_item1);
        bankItem.setOnClickListener(new Auth3PickerClick(this));

        findViewById(R.id.submit).setOnClickListener(new BankAuthSubmitClick(this));

        // Runs after every view is bound, since the callbacks write into them.
        loadBankInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
