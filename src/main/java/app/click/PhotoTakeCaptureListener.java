package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.PhotoTakeActivity;

public final class PhotoTakeCaptureListener implements View.OnClickListener {
    public final PhotoTakeActivity activity;

    @Override
    public final void onClick(View view) {
        // Bound to btn_take: the camera helper takes the picture; this listener keeps no capture
        // state.
        activity.cameraHelper.takePicture();
    }

    public PhotoTakeCaptureListener(PhotoTakeActivity activity) {
        this.activity = activity;
    }
}
