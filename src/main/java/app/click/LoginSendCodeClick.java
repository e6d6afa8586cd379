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
      UserLoginActivity loginActivity = this.activity;
      // No code is requested until the agreement box is ticked.
      if(!loginActivity.agreementChecked) {
         Toast.makeText(loginActivity, loginActivity.getString(R.string.check_agreement_tip), 0).show();
         return;
      }

      loginActivity.pendingPhone = loginActivity.phoneEditText.getText().toString();
      // The local number must be 9 to 13 characters long; empty or out-of-range input shows the
      // phone tip instead.
      if(!TextUtils.isEmpty(loginActivity.pendingPhone) && loginActivity.pendingPhone.length() >= 9 && loginActivity.pendingPhone.length() <= 13) {
         // The loading part and the hidden keyboard are set before the request is posted.
         loginActivity.loadPart.setVisibility(0);
         loginActivity.hideKeyboard();
         JSONObject params = new JSONObject();
         try {
            // The country code is added here, so the input field holds only the local part of the
            // number.
            params.put("phone", loginActivity.getString(R.string.country_code) + loginActivity.pendingPhone);
            params.put("place", LocationUtils.getPlace(loginActivity));
            params.put("phone_brand", Build.BRAND);
            params.put("phone_model", Build.MODEL);
            params.put("device_id", Settings.System.getString(loginActivity.getContentResolver(), "android_id"));
         }
         catch(JSONException e) {
         }

         ApiClient.post("/user/get_validate_code", params.toString(), new ShowFragmentCallback(loginActivity), false);
         return;
      }

      Toast.makeText(loginActivity, loginActivity.getString(R.string.input_login_phone_tip), 0).show();
   }
}
