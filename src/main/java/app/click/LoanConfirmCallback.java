/*
 * Handles the loan confirmation response: on success it reports tracking events through the Adjust
 * SDK, returns to the main screen and hides the submit panel; on error it hides the panel and
 * toasts the message.
 */
package app.click;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.belvalia.temanprima.activity.LoanInfoConfirmActivity;
import com.belvalia.temanprima.activity.MainActivity;
import app.camera.LoginStore;
import app.network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借钱确认提交回调
 */
public class LoanConfirmCallback implements ApiClient.ApiCallback {
    private final LoanInfoConfirmActivity activity;

    public LoanConfirmCallback(LoanInfoConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject ret) {
        // 提交成功，监测事件
        try {
            // Both events share one try, so a missing ret object or new_guest key throws before
            // the general loan event and skips it too.
            JSONObject data = ret.getJSONObject("ret");
            if (null != data) {
                {
                    if (data.getInt("new_guest") == 1) {
                        // Sent only when the server flags this borrower as new, tagged with the
                        // logged-in user id.
                        AdjustEvent search = new AdjustEvent("ADJUST_NEW_GUEST_EVENT_TOKEN");
                        search.addCallbackParameter("userId", LoginStore.loginInfo.userId);
                        Adjust.trackEvent(search);
                    }
                }
            }
            // AL 所有成功借款
            {
                AdjustEvent item = new AdjustEvent("ADJUST_LOAN_EVENT_TOKEN");
                item.addCallbackParameter("userId", LoginStore.loginInfo.userId);
                Adjust.trackEvent(item);
            }
        } catch (JSONException e) {
            // 忽略错误
        }

        // 返回主界面
        Intent intent = new Intent(activity, MainActivity.class);
        // 单一 Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TOP finishes any activities above an existing main screen in the task, so the
        // confirm flow leaves the back stack.
        activity.startActivity(intent);
        activity.submitLoadPart.setVisibility(View.GONE);
    }

    @Override
    public void onError(String error) {
        activity.submitLoadPart.setVisibility(View.GONE);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
