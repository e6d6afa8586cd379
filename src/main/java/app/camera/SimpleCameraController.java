/*
 * Camera controller whose preview target is the full screen width and height, which it leaves the
 * SurfaceView's layout unchanged for. It reports a fixed orientation of 0 with each picture.
 */
package app.camera;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;

import java.util.List;
import app.util.LocationUtils;

public class SimpleCameraController extends CameraController {

    public SimpleCameraController(Activity activity) {
        super(activity);
    }

    @Override
    public Camera.Size chooseSize(List<Camera.Size> sizes, int targetWidth, int targetHeight, boolean isPicture) {
        // Swapping the targets back undoes the base method's swap, so each camera size's width is
        // compared with the screen width.
        return super.chooseSize(sizes, targetHeight, targetWidth, isPicture);
    }

    @Override
    public void resizePreview() {
        previewWidth = LocationUtils.getScreenWidth(activity);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        previewHeight = size.y;
    }

    @Override
    public int getCameraOrientation() {
        return 0;
    }
}
