/*
 * Submits the loan application from CompanyLoanConfirmActivity. Nothing is sent until the
 * agreement flag toggled by ConfirmAgreeToggleClick is on; then the loading overlay is shown, the
 * chosen option id and period are posted to the company apply-loan endpoint, and LoanApplyCallback
 * handles the reply.
 */
package app.listeners.company;

import android.view.View;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.company.CompanyLoanConfirmActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClient;
import app.util.HtmlTextUtils;

public final class ConfirmSubmitClick implements View.OnClickListener {

    public final CompanyLoanConfirmActivity activity;

    public ConfirmSubmitClick(CompanyLoanConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without agreement, only a toast asking the user to read and accept the loan agreement is
        // shown.
        if (!activity.agreed) {
            Toast.makeText(activity, activity.getString(R.string.read_agree_loan_agreement), Toast.LENGTH_SHORT).show();
        } else {
            // LoanApplyCallback hides submitLoadPart again on either result.
            JSONObject object = HtmlTextUtils.setVisibilityAndNewJson(activity.submitLoadPart, View.VISIBLE);
            try {
                object.put("option_id", activity.optionId);
                object.put("option_period", activity.optionPeriod);
            } catch (JSONException e) {
                // send whatever was filled in
            }
            ApiClient.post("/company/company_apply_loan", object.toString(), new LoanApplyCallback(activity), false);
        }
    }
}
