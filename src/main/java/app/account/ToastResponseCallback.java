/*
 * Callback for an OTP-screen request: a failure shows its message as a short toast, and a success
 * does nothing.
 */
package app.account;

import android.widget.Toast;

import org.json.JSONObject;

import app.network.ApiClient;

public class ToastResponseCallback implements ApiClient.ApiCallback {
    public final OtpLoginFragment fragment;

    public ToastResponseCallback(OtpLoginFragment otpLoginFragment) {
        this.fragment = otpLoginFragment;
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A successful reply is ignored: no views change and nothing is stored.
     */
    @Override
    public void onSuccess(JSONObject object) {
    }
}
