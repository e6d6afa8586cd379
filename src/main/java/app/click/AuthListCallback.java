/*
 * Handles the auth-list response. onSuccess reads the normal_auth_list and driver_auth_list blocks
 * under "ret" into AuthProgress objects and stores them in AuthFlowNavigator's static
 * normalProgress and extendedProgress. It then copies the block chosen by
 * AuthFlowNavigator.extendedFlow onto the activity's authModels and refreshes the adapter. Whether
 * parsing finishes or throws JSONException, it ends with refreshSubmitVisibility; only a null
 * response skips that. Request errors are ignored.
 */
package app.click;

import app.adapter.AuthAdapter;
import app.camera.AuthFlowNavigator;
import app.network.ApiClient;
import com.belvalia.temanprima.activity.AuthActivity;
import com.belvalia.temanprima.bean.AuthModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthListCallback implements ApiClient.ApiCallback {
   public final AuthActivity activity;

   public AuthListCallback(AuthActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A failed request leaves the list, the stored progress and the submit state as they were.
    */
   @Override  // app.network.ApiClient$ApiCallback
   public void onError(String message) {
   }

   @Override  // app.network.ApiClient$ApiCallback
   public void onSuccess(JSONObject response) {
      // Returning here also skips refreshSubmitVisibility at the end.
      if(response == null) {
         return;
      }

      try {
         JSONObject ret = response.getJSONObject("ret");
         JSONObject normalList = ret.getJSONObject("normal_auth_list");
         AuthFlowNavigator.AuthProgress normalStatus = new AuthFlowNavigator.AuthProgress();
         // A missing or JSON-null field counts as 0, since isNull is true in both cases; getInt
         // only runs on a present value, and a present non-numeric value still throws
         // JSONException.
         normalStatus.identityAuth = normalList.isNull("identity_auth") ? 0 : normalList.getInt("identity_auth");
         normalStatus.emergencyContactAuth = normalList.isNull("emergency_contact_auth") ? 0 : normalList.getInt("emergency_contact_auth");
         normalStatus.jobAuth = normalList.isNull("job_auth") ? 0 : normalList.getInt("job_auth");
         normalStatus.photoAuth = normalList.isNull("photo_auth") ? 0 : normalList.getInt("photo_auth");
         normalStatus.bankAuth = normalList.isNull("bank_auth") ? 0 : normalList.getInt("bank_auth");
         if(!normalList.isNull("credit_auth")) {
            normalList.getInt("credit_auth");
         }

         // The normal progress is stored before driver_auth_list is read, so if that block is
         // missing the new normal progress is kept while extendedProgress keeps its old value.
         AuthFlowNavigator.normalProgress = normalStatus;
         JSONObject driverList = ret.getJSONObject("driver_auth_list");
         AuthFlowNavigator.AuthProgress driverStatus = new AuthFlowNavigator.AuthProgress();
         driverStatus.identityAuth = driverList.isNull("identity_auth") ? 0 : driverList.getInt("identity_auth");
         driverStatus.emergencyContactAuth = driverList.isNull("emergency_contact_auth") ? 0 : driverList.getInt("emergency_contact_auth");
         driverStatus.jobAuth = driverList.isNull("job_auth") ? 0 : driverList.getInt("job_auth");
         driverStatus.photoAuth = driverList.isNull("photo_auth") ? 0 : driverList.getInt("photo_auth");
         driverStatus.bankAuth = driverList.isNull("bank_auth") ? 0 : driverList.getInt("bank_auth");
         if(!driverList.isNull("credit_auth")) {
            driverList.getInt("credit_auth");
         }

         AuthFlowNavigator.extendedProgress = driverStatus;
         if(this.activity.authModels != null) {
            AuthFlowNavigator.AuthProgress status;
            if(AuthFlowNavigator.extendedFlow) {
               status = driverStatus;
            }
            else {
               status = normalStatus;
            }

            // Fixed order: identity, emergency contact, job, photo, bank; a model's position in
            // authModels picks its entry, e.g. the model at index 2 gets jobAuth.
            int[] statuses = new int[]{status.identityAuth, status.emergencyContactAuth, status.jobAuth, status.photoAuth, status.bankAuth};
            for(int index = 0; index < this.activity.authModels.size(); ++index) {
               AuthModel model = this.activity.authModels.get(index);
               // Type 5 always takes the last status; the others follow list order.
               model.setStatus(model.getType() == 5 ? statuses[4] : statuses[index]);
            }

            AuthAdapter adapter = this.activity.adapter;
            adapter.models = this.activity.authModels;
            adapter.notifyDataSetChanged();
         }
      }
      catch(JSONException e) {
      }

      // Runs after both a full parse and a JSONException, so the submit control reflects whatever
      // progress was stored before the failure.
      this.activity.refreshSubmitVisibility();
   }
}
