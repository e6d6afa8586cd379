/*
 * ApiClient callback for the submit request of GoBackAuthPartActivity. Both outcomes hide the
 * submitLoadPart overlay; success then closes the activity, and an error shows the message in a
 * short toast.
 */
package app.click;

import android.view.View;
import android.widget.Toast;

import com.belvalia.temanprima.activity.GoBackAuthPartActivity;
import app.network.ApiClient;

import org.json.JSONObject;

/**
 * 资料提交回调
 */
public class GoBackSubmitCallback implements ApiClient.ApiCallback
{
    private final GoBackAuthPartActivity activity;

    public GoBackSubmitCallback(GoBackAuthPartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject ret)
    {
        // The overlay is hidden on success and failure alike; only success closes the page, so a
        // failed submit can be retried.
        activity.submitLoadPart.setVisibility(View.GONE);
        //返回上一个页面
        activity.finish();
    }

    @Override
    public void onError(String error)
    {
        activity.submitLoadPart.setVisibility(View.GONE);
        // The error string is shown as received, so its wording comes from ApiClient.
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
