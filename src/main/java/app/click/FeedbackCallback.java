/*
 * Completes a feedback submission: both outcomes hide the submit loading panel first; success
 * shows the feedback tip and closes the screen, while an error shows the server message and leaves
 * the screen open so the form can be sent again.
 */
package app.click;

import android.view.View;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.FeedbackActivity;
import app.network.ApiClient;

import org.json.JSONObject;

/**
 * 反馈接口回调
 */
public class FeedbackCallback implements ApiClient.ApiCallback
{
    private final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject ret)
    {
        activity.submitLoadPart.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.feedback_tip, Toast.LENGTH_LONG).show();
        //返回上一个页面
        activity.finish();
    }

    @Override
    public void onError(String error)
    {
        activity.submitLoadPart.setVisibility(View.GONE);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
