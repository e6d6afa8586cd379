/*
 * Handles the reply to the login code request. Both outcomes hide the loader. Success shows the
 * OTP fragment for the pending phone number, building it on first use, while failure toasts the
 * server message. The activity's otpFragment field keeps the fragment, so later successes reuse
 * it.
 */
package app.click;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.UserLoginActivity;

import java.util.List;

import org.json.JSONObject;

import app.account.OtpLoginFragment;
import app.network.ApiClient;

public class ShowFragmentCallback implements ApiClient.ApiCallback {

    /**
     * 活动上下文
     */
    public final UserLoginActivity activity;

    /**
     * 构造函数
     * @param a 活动上下文
     */
    public ShowFragmentCallback(UserLoginActivity a) { this.activity = a; }

    @Override
    public void onSuccess(JSONObject obj) {
        activity.loadPart.setVisibility(View.GONE);

        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        // Only on first use is the container emptied of every fragment the manager holds and a new
        // OtpLoginFragment added; later calls skip to refreshing the existing one.
        if (null == activity.otpFragment) {
            List<Fragment> fs = fm.getFragments();
            int count = null == fs ? 0 : fs.size();
            // Walks indexes from last to first: with two fragments count starts at 1, removing
            // index 1 then 0; a null list gives 0 and no removals.
            for (--count; 0 <= count; --count) {
                Fragment item = fs.get(count);
                t.remove(item);
            }
            t.add(R.id.fragment_container, activity.otpFragment = new OtpLoginFragment());
        }
        // The phone number is set and the boxes reset before the transaction is committed.
        activity.otpFragment.phoneNumber = activity.pendingPhone;
        activity.otpFragment.clearOtpBoxes();
        activity.otpFragment.focusFirstEmptyBox();
        activity.otpFragment.startCountdown();

        t.show(activity.otpFragment);
        t.commit();
    }

    @Override
    public void onError(String msg) {
        activity.loadPart.setVisibility(View.GONE);

        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

}
