/*
 * Handles the apply button on the loan confirmation screen. Nothing happens past a toast until the
 * agreement flag is set; after that the click either jumps straight to the next step or posts an
 * apply request built from the activity's loan option, amount and use, with LoanConfirmCallback
 * handling the reply.
 */
package app.click;

import android.view.View;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.LoanInfoConfirmActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.AuthFlowNavigator;
import app.network.ApiClient;
import app.util.HtmlTextUtils;

public final class ApplyLoanClickListener implements View.OnClickListener {

    /**
     * 上下文
     */
    public final LoanInfoConfirmActivity activity;

    /**
     * 构造函数
     * @param a 界面
     */
    public ApplyLoanClickListener(LoanInfoConfirmActivity a) { this.activity = a; }

    @Override
    public void onClick(View view) {

        // Without consent only the toast appears; no request is built or sent.
        if (!activity.protocolChecked) {
            Toast.makeText(activity, activity.getString(R.string.read_agree_loan_agreement), Toast.LENGTH_SHORT).show();
            return;
        }

        String state = activity.info.newGuestSwitch;
        // new_guest_switch "1" skips the apply request and goes straight to the next step.
        if ("1".equals(state)) {
            activity.openNextStep();
            return;
        }

        // Passes 0, the value of View.VISIBLE, with the submit loader; the returned JSONObject
        // becomes the request body filled below.
        JSONObject req = HtmlTextUtils.setVisibilityAndNewJson(activity.submitLoadPart, 0);
        try {
            // apply_type is added only while AuthFlowNavigator.extendedFlow is set; otherwise the
            // request carries just the three loan fields.
            if (AuthFlowNavigator.extendedFlow)
                req.put("apply_type", "driver");
            req.put("loan_option_id", activity.loanOptionId);
            req.put("apply_amount", activity.applyAmount);
            req.put("loan_use", activity.loanUse);
        } catch (JSONException e) { //ignore
        }

        ApiClient.post("/loan/apply_loan", req.toString(), new LoanConfirmCallback(activity), false);
    }

}
