/*
 * Shows a live preview from the legacy android.hardware.Camera API in a SurfaceView and captures a
 * still JPEG. The surface callbacks drive the lifecycle: surfaceCreated stores the holder and
 * opens the camera, and surfaceDestroyed releases it. switchCamera closes the camera and reopens
 * it with the other facing. openCamera sizes the preview and picture from previewWidth and
 * previewHeight, so resizePreview has to run first. takePicture hands the result to
 * PictureResultHandler, which reads activity, loadingView and cameraId from this object.
 */
package app.camera;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.cashloan.temanprima.R;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import app.util.LocationUtils;

public class CameraController implements SurfaceHolder.Callback {
    public Activity activity;
    public View loadingView;
    public SurfaceView surfaceView = null;
    public SurfaceHolder surfaceHolder = null;
    public Camera camera = null;
    /**
     * Holds a CAMERA_FACING constant that is also passed to Camera.open and getCameraInfo as the
     * camera index.
     */
    public int cameraId = 0;
    public int previewWidth;
    public int previewHeight;
    public String flashMode = Camera.Parameters.FLASH_MODE_AUTO;

    /**
     * Static, so the JPEG outlives the finished capture activity; it keeps the last picture until
     * the next capture overwrites it.
     */
    public static byte[] capturedImage;

    public CameraController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Front goes to back, and back goes to front only when the device reports a front camera,
     * otherwise cameraId stays. The camera is reopened either way with the stored surfaceHolder.
     */
    public void switchCamera() {
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        releaseCamera();
        openCamera();
    }

    public int getCameraOrientation() {
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, camInfo);
        return camInfo.orientation;
    }

    public void resizePreview() {
        previewWidth = LocationUtils.getScreenWidth(activity);
        // Portrait 3:4 preview, e.g. a 1080-pixel-wide screen gives 1440 high.
        previewHeight = previewWidth * 4 / 3;  //4:3
        surfaceView.getLayoutParams().width = previewWidth;
        surfaceView.getLayoutParams().height = previewHeight;
    }

    public void openCamera() {
        try {
            // Any failure while opening, configuring or starting the preview shows the camera
            // permission tip, as a denied permission does. camera may then be non-null but not
            // previewing.
            camera = Camera.open(cameraId);
            configureParameters();

            //获取摄像头信息
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);

            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;

                case Surface.ROTATION_90:
                    degrees = 90;
                    break;

                case Surface.ROTATION_180:
                    degrees = 180;
                    break;

                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            int result;
            // Example: a front camera with orientation 270 on an unrotated display gives 270, then
            // 90 after mirroring; a back camera with orientation 90 on a display rotated 90 gives
            // (90 - 90 + 360) % 360 = 0.
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                //前置,需要镜像
                result = (cameraInfo.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                //后置
                result = (cameraInfo.orientation - degrees + 360) % 360;
            }

            camera.setDisplayOrientation(result);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.app_name) + " " + activity.getString(R.string.camera_permission_tip),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Camera sizes are landscape while the targets are portrait, so each width is compared with
     * targetHeight. The given list is sorted in place by width, and sizes smaller in both
     * dimensions are skipped. The closest width/height ratio is kept, an exact swapped match wins
     * outright, and index 0, the narrowest, is the fallback when every size was skipped.
     */
    public Camera.Size chooseSize(List<Camera.Size> sizes, int targetWidth, int targetHeight, boolean isPicture) {
        int bestIndex = -1;

        Collections.sort(sizes, SizeWidthComparator.INSTANCE);

        // Example: targets 1080 x 1440 give 1440 / 1080 = 1.333, so a 1920 x 1080 size differs by
        // 0.444 and 1440 x 1080 by 0.
        double targetRatio = 1.0 * targetHeight / targetWidth * 1.0;

        double minRatioDiff = 1000;

        int identicalSizeIndex = -1;
        for(int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);

            if(size.width == targetHeight && size.height == targetWidth) {
                identicalSizeIndex = i;
                // Previews stop at the exact match; pictures keep scanning, but the exact match
                // still wins afterwards.
                if(!isPicture) {
                    break;
                }
            }

            if((size.width < targetHeight) && (size.height < targetWidth)) {
                continue;
            }

            double ratio = 1.0 * size.width / size.height * 1.0;
            double ratioDiff = Math.abs(ratio - targetRatio);
            boolean mayBetter = false;

            if(ratioDiff < minRatioDiff) {
                mayBetter = true;
            } else if(isPicture && ratioDiff == minRatioDiff) {
                Camera.Size currentBestSize = sizes.get(bestIndex);
                //当前最佳尺寸已足够大时不替换
                if(currentBestSize.width > 2500 && currentBestSize.height > 2500) {
                    mayBetter = false;
                } else {
                    mayBetter = true;
                }
            }

            if(mayBetter) {
                minRatioDiff = ratioDiff;
                bestIndex = i;
            }
        }

        if(identicalSizeIndex >= 0) {
            bestIndex = identicalSizeIndex;
        }

        if(bestIndex < 0) {
            bestIndex = 0;
        }

        return sizes.get(bestIndex);
    }

    /**
     * Does nothing when no camera is held, so repeated calls only release once; the display
     * IOException is ignored because release follows anyway.
     */
    public void releaseCamera() {
        if (camera != null) {

            camera.setPreviewCallback(null);
            try {
                camera.setPreviewDisplay(null);
            } catch (IOException e) {
            }
            camera.release(); //记得释放掉camera对象
            camera = null;
        }
    }

    /**
     * Needs an open camera and the preview dimensions from resizePreview; focus and flash are
     * applied only when the device lists them.
     */
    public final void configureParameters() {
        Camera.Parameters cameraParams = camera.getParameters();

        List<String> focusModes = cameraParams.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // getSupportedFlashModes returns null on a camera without flash.
        List<String> flashModes = cameraParams.getSupportedFlashModes();
        if(flashModes != null && flashModes.contains(flashMode)) {
            cameraParams.setFlashMode(flashMode);
        }

        Camera.Size previewSize = chooseSize(cameraParams.getSupportedPreviewSizes(), previewWidth, previewHeight, false);
        cameraParams.setPreviewSize(previewSize.width, previewSize.height);

        Camera.Size pictureSize = chooseSize(cameraParams.getSupportedPictureSizes(), previewWidth, previewHeight, true);
        cameraParams.setPictureSize(pictureSize.width, pictureSize.height);

        camera.setParameters(cameraParams);
    }

    public void takePicture() {
        if (camera == null)
            return;
        // Stays visible until PictureResultHandler hides it; the two null callbacks skip shutter
        // and raw data.
        loadingView.setVisibility(View.VISIBLE);
        camera.takePicture(null, null, new PictureResultHandler(this));
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Stored before openCamera, which passes this holder to setPreviewDisplay.
        this.surfaceHolder = surfaceHolder;
        if (camera != null) {
            releaseCamera();
        }
        openCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releaseCamera();
    }
}
