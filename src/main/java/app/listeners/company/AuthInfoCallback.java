/*
 * Handles the server reply to the bank-auth submission sent by BankAuthSubmitClick. On either
 * result the submit loading overlay is hidden; success moves on to CompanyLoanOptionsActivity, and
 * failure shows the error text as a toast and leaves the user on the form.
 */
package app.listeners.company;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belvalia.temanprima.activity.company.CompanyAuth3Activity;
import com.belvalia.temanprima.activity.company.CompanyLoanOptionsActivity;

import org.json.JSONObject;

import app.network.ApiClient;

public class AuthInfoCallback implements ApiClient.ApiCallback {
    public final CompanyAuth3Activity activity;

    public AuthInfoCallback(CompanyAuth3Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(JSONObject response) {
        activity.submitLoadPart.setVisibility(View.GONE);
        activity.startActivity(new Intent(activity, CompanyLoanOptionsActivity.class));
    }

    @Override
    public void onError(String error) {
        activity.submitLoadPart.setVisibility(View.GONE);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
