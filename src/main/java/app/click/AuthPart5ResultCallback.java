/*
 * Handles the server reply to the bank step, hiding the submit loading view in both cases and
 * showing the message as a toast on error.
 */
package app.click;

import android.view.View;
import android.widget.Toast;

import com.belvalia.temanprima.activity.AuthPart5Activity;

import app.camera.AuthFlowNavigator;
import app.network.ApiClient;

import org.json.JSONObject;

public class AuthPart5ResultCallback implements ApiClient.ApiCallback {
    public final AuthPart5Activity activity;

    @Override
    public void onSuccess(JSONObject result) {
        activity.submitLoadPart.setVisibility(View.GONE);
        AuthFlowNavigator.extendedProgress.bankAuth = 1;
        AuthFlowNavigator.normalProgress.bankAuth = 1;
        // On success both progress records mark the bank step done; when the activity's rechange
        // flag is set the screen closes instead of continuing the flow.
        if (!activity.rechange) {
            AuthFlowNavigator.navigate(activity, 0);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onError(String msg) {
        activity.submitLoadPart.setVisibility(View.GONE);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public AuthPart5ResultCallback(AuthPart5Activity activity) {
        this.activity = activity;
    }
}
