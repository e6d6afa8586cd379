/*
 * Click handler that calls switchCamera on PhotoTakeActivity's cameraHelper. The helper is read on
 * each click, so a replaced helper is the one used.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.PhotoTakeActivity;

public final class PhotoTakeSwitchCameraListener implements View.OnClickListener {
    public final PhotoTakeActivity activity;

    @Override
    public final void onClick(View view) {
        // The camera helper does the work; this listener holds no camera state.
        activity.cameraHelper.switchCamera();
    }

    public PhotoTakeSwitchCameraListener(PhotoTakeActivity activity) {
        this.activity = activity;
    }
}
