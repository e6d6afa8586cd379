/*
 * Handles the server reply to the loan application posted by ConfirmSubmitClick. Success returns
 * to MainActivity, and failure toasts the error and keeps the confirmation screen; both paths hide
 * the submit loading overlay.
 */
package app.listeners.company;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belvalia.temanprima.activity.MainActivity;
import com.belvalia.temanprima.activity.company.CompanyLoanConfirmActivity;

import org.json.JSONObject;

import app.network.ApiClient;

public class LoanApplyCallback implements ApiClient.ApiCallback {
    public final CompanyLoanConfirmActivity activity;

    public LoanApplyCallback(CompanyLoanConfirmActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(JSONObject response) {
        Intent intent = new Intent(activity, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in the
        // task, so back no longer leads into the application flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.submitLoadPart.setVisibility(View.GONE);
    }

    @Override
    public void onError(String error) {
        activity.submitLoadPart.setVisibility(View.GONE);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
