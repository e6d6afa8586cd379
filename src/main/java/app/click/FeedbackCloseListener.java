/*
 * Closes the feedback screen when the bound view is tapped; it only calls finish on the activity
 * and keeps no state.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.FeedbackActivity;

public final class FeedbackCloseListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
