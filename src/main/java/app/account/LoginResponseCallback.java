/*
 * Handles the reply to the OTP login request sent by OtpLoginFragment. On success it reads the
 * token and user id from the "ret" object and may send an Adjust event. It then puts the login
 * into LoginStore, saves it and closes the host activity. Errors, including a reply that fails to
 * parse, hide the loading view, show a toast and reset the six code boxes so the user types the
 * code again from box one.
 */
package app.account;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.belvalia.temanprima.bean.LoginInfo;
import com.cashloan.temanprima.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.LoginStore;
import app.network.ApiClient;

public class LoginResponseCallback implements ApiClient.ApiCallback {
    public final OtpLoginFragment fragment;

    public LoginResponseCallback(OtpLoginFragment otpLoginFragment) {
        this.fragment = otpLoginFragment;
    }

    /**
     * Clears all six boxes before refocusing, so focusFirstEmptyBox always lands on box one and
     * re-enables only that box.
     */
    @Override
    public void onError(String message) {
        this.fragment.loadingView.setVisibility(View.GONE);
        Toast toast = Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        this.fragment.clearOtpBoxes();
        this.fragment.focusFirstEmptyBox();
    }

    @Override
    public void onSuccess(JSONObject object) {
        this.fragment.loadingView.setVisibility(View.GONE);
        // A null reply only hides the loading view: nothing is stored and the screen stays open.
        if (object == null) return;
        LoginInfo loginInfo = new LoginInfo();
        try {
            // A missing "ret", "token", "user_id" or "new_guest" key throws JSONException, and the
            // catch below routes it to onError.
            object = object.getJSONObject("ret");
            loginInfo.loginToken = object.getString("token");
            loginInfo.userId = object.getString("user_id");
            loginInfo.phoneNumber = this.fragment.phoneNumber;
            // Both phone fields get the number as typed, without the country code that the request
            // itself prepends.
            loginInfo.cachePhoneNumber = this.fragment.phoneNumber;
            // new_guest 1 and 2 each send their own event token, tagged with the user id; any
            // other value sends no event.
            if (object.getInt("new_guest") == 1) {
                AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN_1");
                event.addCallbackParameter("userId", loginInfo.userId);
                Adjust.trackEvent(event);
            } else if (object.getInt("new_guest") == 2) {
                AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN_2");
                event.addCallbackParameter("userId", loginInfo.userId);
                Adjust.trackEvent(event);
            }
        }
        catch (JSONException e) {
            // The return keeps a half-filled LoginInfo out of LoginStore.
            onError(fragment.getString(R.string.load_error));
            return;
        }
        // This runs only when every field was read; the login is stored and saved before the
        // activity closes.
        LoginStore.loginInfo = loginInfo;
        LoginStore.saveLogin();
        // Finishing the activity assumes the fragment is still attached; getActivity() returns
        // null once it has been detached.
        this.fragment.getActivity().finish();
    }
}
