/*
 * Shows a camera preview sized to a tall 4:3 area and wires the capture, close and camera-switch
 * buttons. A CameraController receives the SurfaceView, is registered as its SurfaceHolder
 * callback and is given the loading view. This class opens the camera only once the permission
 * request comes back granted.
 */
package com.belvalia.temanprima.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;

import app.camera.CameraController;
import app.click.PhotoTakeSwitchCameraListener;
import app.click.PhotoTakeCloseListener;
import app.click.PhotoTakeCaptureListener;
import app.util.LocationUtils;

public class PhotoTakeActivity extends Activity {
    public CameraController cameraHelper = null;
    public SurfaceView surfaceView;
    public View submitLoadPart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0xff565656));

        setContentView(R.layout.activity_photo_take_layout);

        submitLoadPart = findViewById(R.id.submit_load_part);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);

        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        // The height is the screen width times 4/3 in integer math; for example, a 1080-pixel
        // width gives 1440. The params are changed in place before the view is first laid out.
        layoutParams.height = LocationUtils.getScreenWidth(this) * 4 / 3;

        findViewById(R.id.btn_take).setOnClickListener(new PhotoTakeCaptureListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new PhotoTakeCloseListener(this));
        findViewById(R.id.btn_change).setOnClickListener(new PhotoTakeSwitchCameraListener(this));

        cameraHelper = new CameraController(this);
        // Assigned before the calls below, which reach the view through cameraHelper.surfaceView.
        cameraHelper.surfaceView = surfaceView;
        cameraHelper.resizePreview();
        cameraHelper.surfaceView.getHolder().addCallback(cameraHelper);
        cameraHelper.loadingView = submitLoadPart;

        // Request code 1 is the one onRequestPermissionsResult matches.
        LocationUtils.requestCameraPermission(this, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // camera permission request
            case 1:
                // Only the first result is checked, and an empty array falls through to the denial
                // toast. On grant, any open camera is released first, then camera 0 is opened with
                // automatic flash.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraHelper.releaseCamera();
                    cameraHelper.cameraId = 0;
                    cameraHelper.flashMode = Camera.Parameters.FLASH_MODE_AUTO;
                    cameraHelper.openCamera();
                } else {
                    Toast.makeText(this, getString(R.string.app_name) + " " + getString(R.string.camera_permission_tip),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
