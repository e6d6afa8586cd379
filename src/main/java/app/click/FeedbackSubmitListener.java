/*
 * Checks the feedback form and posts it to the feedback endpoint, with FeedbackCallback handling
 * the reply.
 */
package app.click;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.FeedbackActivity;

import app.network.ApiClient;

import app.util.HtmlTextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    @Override
    public final void onClick(View view) {
        String phone = activity.binding.phone.getText().toString();
        String feedBack = activity.binding.content.getText().toString();
        // The phone must be 9 to 13 characters and the content non-empty; any failure, including
        // empty content, shows the phone hint toast.
        if (TextUtils.isEmpty(phone) || phone.length() < 9 || phone.length() > 13 || TextUtils.isEmpty(feedBack)) {
            Toast.makeText(activity, activity.getString(R.string.input_login_phone_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject req = HtmlTextUtils.setVisibilityAndNewJson(activity.submitLoadPart, 0);
        try {
            req.put("source", "app");
            // The country code string resource is prefixed to the typed number, so the length
            // check above applies to the number without it.
            req.put("phone", activity.getString(R.string.country_code) + phone);
            req.put("content", feedBack);
        } catch (JSONException ignored) {
        }
        ApiClient.post("/basic/feedback", req.toString(), new FeedbackCallback(activity), false);
    }

    public FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
