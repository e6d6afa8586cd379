/*
 * Closes the photo capture screen on tap by finishing the activity; no captured data is handled
 * here.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.PhotoTakeActivity;

public final class PhotoTakeCloseListener implements View.OnClickListener {
    public final PhotoTakeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public PhotoTakeCloseListener(PhotoTakeActivity activity) {
        this.activity = activity;
    }
}
