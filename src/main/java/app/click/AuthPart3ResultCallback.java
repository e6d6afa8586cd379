/*
 * Handles the server reply to the job step: in both cases the submit loading view is hidden; on
 * success the job step is marked done in both progress records and the flow navigator moves on,
 * and on error the message is shown as a toast.
 */
package app.click;

import android.view.View;
import android.widget.Toast;

import com.belvalia.temanprima.activity.AuthPart3Activity;

import app.camera.AuthFlowNavigator;
import app.network.ApiClient;

import org.json.JSONObject;

public class AuthPart3ResultCallback implements ApiClient.ApiCallback {
    public final AuthPart3Activity activity;

    @Override
    public void onSuccess(JSONObject result) {
        activity.submitLoadPartView.setVisibility(View.GONE);
        AuthFlowNavigator.extendedProgress.jobAuth = 1;
        AuthFlowNavigator.normalProgress.jobAuth = 1;
        AuthFlowNavigator.navigate(activity, 0);
    }

    @Override
    public void onError(String msg) {
        activity.submitLoadPartView.setVisibility(View.GONE);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public AuthPart3ResultCallback(AuthPart3Activity activity) {
        this.activity = activity;
    }
}
