package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.PhotoTakeActivity;

public final class PhotoTakeRetakeListener implements View.OnClickListener {
    public final PhotoTakeActivity activity;

    @Override
    public final void onClick(View view) {
        // Delegates the retake to the camera helper; this listener keeps no capture state.
        activity.cameraHelper.retake();
    }

    public PhotoTakeRetakeListener(PhotoTakeActivity activity) {
        this.activity = activity;
    }
}
