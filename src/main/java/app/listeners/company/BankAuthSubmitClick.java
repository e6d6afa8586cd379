/*
 * Validates the bank form on CompanyAuth3Activity and posts it to the user detail endpoint. A
 * missing bank or an empty account number shows a hint toast and sends nothing; otherwise the
 * loading overlay is shown and AuthInfoCallback handles the reply.
 */
package app.listeners.company;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.company.CompanyAuth3Activity;
import com.belvalia.temanprima.bean.ValueBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClient;
import app.util.HtmlTextUtils;

public final class BankAuthSubmitClick implements View.OnClickListener {
    public final CompanyAuth3Activity activity;

    public BankAuthSubmitClick(CompanyAuth3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int tipStringId;
        ValueBean bank = activity.bankItem.getContent();
        String accountNo = activity.accountItem.getContent();
        // Checks run in order, so with no bank picked the bank hint wins even if the account
        // number is also empty.
        if (null == bank) {
            tipStringId = R.string.picker_bank_tip;
        } else if (TextUtils.isEmpty(accountNo)) {
            tipStringId = R.string.input_bank_tip;
        }else {
            // AuthInfoCallback hides submitLoadPart again on either result.
            JSONObject object = HtmlTextUtils.setVisibilityAndNewJson(activity.submitLoadPart, View.VISIBLE);
            try {
                object.put("auth_code", "bank_auth");
                object.put("bank_name", bank.value);
                object.put("bank_id", bank.key);
                object.put("account_no", accountNo);
            } catch (JSONException e) {
                // send whatever was filled in
            }
            ApiClient.post("/user/update_user_detail_info", object.toString(), new AuthInfoCallback(activity), false);
            // Returning here skips the shared toast below, which only the two validation branches
            // reach.
            return;
        }

        Toast.makeText(activity, activity.getString(tipStringId), Toast.LENGTH_SHORT).show();
    }
}
