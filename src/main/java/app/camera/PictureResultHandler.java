/*
 * On capture it stops the preview, hides the loading view and stores the JPEG bytes in the static
 * CameraController.capturedImage. It then returns RESULT_OK with orientation and cameraId extras
 * and finishes the capture activity. The receiver reads the image from that static field, not from
 * the intent.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

public final class PictureResultHandler implements Camera.PictureCallback {
    public final CameraController controller;

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        if (camera != null) {
            camera.stopPreview();
        }
        controller.loadingView.setVisibility(View.GONE);
        // Zero when the controller is a SimpleCameraController.
        int orientation = controller.getCameraOrientation();
        CameraController.capturedImage = data;
        Intent intent = new Intent();
        intent.putExtra("orientation", orientation);
        intent.putExtra("cameraId", controller.cameraId);
        controller.activity.setResult(Activity.RESULT_OK, intent);
        controller.activity.finish();
    }

    public PictureResultHandler(CameraController controller) {
        this.controller = controller;
    }
}
