/*
 * Finishes the emergency contact step submit: either result hides the submit loading overlay. An
 * error shows the server message as a short toast; success sets emergencyContactAuth to 1 in both
 * the normal and extended progress and then calls AuthFlowNavigator.navigate with index 0.
 */
package app.click;

import android.view.View;
import android.widget.Toast;

import app.camera.AuthFlowNavigator;
import app.network.ApiClient;
import com.belvalia.temanprima.activity.AuthPart2Activity;

import org.json.JSONObject;

public class AuthPart2Callback implements ApiClient.ApiCallback {
   public final AuthPart2Activity activity;

   public AuthPart2Callback(AuthPart2Activity activity) {
      super();
      this.activity = activity;
   }

   @Override  // app.network.ApiClient$ApiCallback
   public void onError(String message) {
      this.activity.submitLoadPart.setVisibility(View.GONE);
      Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
   }

   @Override  // app.network.ApiClient$ApiCallback
   public void onSuccess(JSONObject response) {
      this.activity.submitLoadPart.setVisibility(View.GONE);
      // Both progress records are updated before navigate runs, so the change is in place
      // whichever flow is active.
      AuthFlowNavigator.extendedProgress.emergencyContactAuth = 1;
      AuthFlowNavigator.normalProgress.emergencyContactAuth = 1;
      AuthFlowNavigator.navigate(this.activity, 0);
   }
}
