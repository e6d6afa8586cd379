package app.account;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.cashloan.temanprima.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClient;
import app.util.LocationUtils;

/**
 * Asks for a new code for the fragment's phone number, as LoginSendCodeClick does, then empties the
 * boxes and starts the countdown again.
 */
public final class ResendOtpClickListener implements View.OnClickListener {
    public final OtpLoginFragment fragment;

    public ResendOtpClickListener(OtpLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.getContext();
        JSONObject params = new JSONObject();
        try {
            params.put("phone", context.getString(R.string.country_code) + fragment.phoneNumber);
            params.put("place", LocationUtils.getPlace(context));
            params.put("phone_brand", Build.BRAND);
            params.put("phone_model", Build.MODEL);
            params.put("device_id", LocationUtils.getDeviceId(context));
        } catch (JSONException e) {
        }
        // Only an error is shown; on success the new code simply arrives.
        ApiClient.post("/user/get_validate_code", params.toString(), new ToastResponseCallback(fragment), false);
        fragment.clearOtpBoxes();
        fragment.focusFirstEmptyBox();
        fragment.startCountdown();
    }
}
