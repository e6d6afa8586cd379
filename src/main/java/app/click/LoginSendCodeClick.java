/*
 * Requests a login verification code. The agreement must be checked and the phone number must be 9
 * to 13 characters long; otherwise a toast explains the problem. If both hold, the loading overlay
 * is shown, the keyboard is hidden, and a body with the country-code-prefixed phone, place, device
 * brand, model and Android ID is posted to the validate-code endpoint. ShowFragmentCallback
 * handles the reply.
 */
package app.click;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.UserLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.LocationUtils;

public final class LoginSendCodeClick implements View.OnClickListener {
   public final UserLoginActivity activity;

   public LoginSendCodeClick(UserLoginActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if(!activity.agreementChecked) {
         Toast.makeText(activity, activity.getString(R.string.check_agreement_tip), Toast.LENGTH_SHORT).show();
         return;
      }

      // Stored on the activity before the length check, so pendingPhone holds the typed local
      // number even when it is rejected.
      activity.pendingPhone = activity.phoneEditText.getText().toString();
      // Length counts characters: "81234567" (8) is refused and "812345678" (9) is accepted.
      if(!TextUtils.isEmpty(activity.pendingPhone) && activity.pendingPhone.length() >= 9 && activity.pendingPhone.length() <= 13) {
         activity.loadPart.setVisibility(View.VISIBLE);
         activity.hideKeyboard();
         JSONObject params = new JSONObject();
         try {
            // The country code from resources is placed in front, so the server gets the full
            // number while pendingPhone keeps only the local part.
            params.put("phone", activity.getString(R.string.country_code) + activity.pendingPhone);
            params.put("place", LocationUtils.getPlace(activity));
            params.put("phone_brand", Build.BRAND);
            params.put("phone_model", Build.MODEL);
            params.put("device_id", Settings.System.getString(activity.getContentResolver(), "android_id"));
         }
         catch(JSONException e) {
         }

         ApiClient.post("/user/get_validate_code", params.toString(), new ShowFragmentCallback(activity), false);
         return;
      }

      Toast.makeText(activity, activity.getString(R.string.input_login_phone_tip), Toast.LENGTH_SHORT).show();
   }
}
