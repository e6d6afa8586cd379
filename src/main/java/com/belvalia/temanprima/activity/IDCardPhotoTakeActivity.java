/*
 * Shows a full-screen camera screen for photographing an ID card. onCreate sizes a top image to
 * the display, builds a SimpleCameraController bound to the layout's SurfaceView and loading view,
 * and asks for camera permission. The controller is registered as the surface holder's callback
 * and kept in cameraHelper. onRequestPermissionsResult uses cameraHelper to reopen the camera once
 * permission is granted. Clicks on the capture, close and switch buttons go to separate listener
 * objects that are built with this activity.
 */
package com.belvalia.temanprima.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;

import app.util.LocationUtils;
import app.click.IdCardCaptureListener;
import app.click.IdCardCloseListener;
import app.click.IdCardSwitchCameraListener;
import app.camera.CameraController;
import app.camera.SimpleCameraController;

public class IDCardPhotoTakeActivity extends Activity {

    public SurfaceView surfaceView;

    public View loadPart;

    public CameraController cameraHelper = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is added, so this
        // call and the window flags run ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFF565656));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_photo_take_layout);
        loadPart = findViewById(R.id.submit_load_part);
        surfaceView = findViewById(R.id.surface_view);
        findViewById(R.id.btn_take).setOnClickListener(new IdCardCaptureListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new IdCardCloseListener(this));
        findViewById(R.id.btn_change).setOnClickListener(new IdCardSwitchCameraListener(this));
        ImageView topImg = findViewById(R.id.top_img);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // scale the top image to the screen height, keeping a 410:260 ratio
        int height = 260 * point.y / 375;
        // Worked example: a display height of 750 px gives a height of 260*750/375 = 520 and a
        // width of 410*520/260 = 820. Integer division drops any fraction at each step.
        int width = 410 * height / 260;
        topImg.getLayoutParams().height = height;
        topImg.getLayoutParams().width = width;
        // surfaceView has to be set on the controller before the addCallback call, because that
        // call reads the holder through the same field.
        SimpleCameraController controller = new SimpleCameraController(this);
        cameraHelper = controller;
        controller.surfaceView = surfaceView;
        controller.resizePreview();
        controller.surfaceView.getHolder().addCallback(controller);
        cameraHelper.loadingView = loadPart;
        // request code 1 is answered in onRequestPermissionsResult
        LocationUtils.requestCameraPermission(this, 1);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one sent from onCreate, is handled. Android delivers an empty
        // grantResults when the request is interrupted, and that case falls through to the denial
        // toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The camera is released first, so one that was opened earlier is dropped. The
                // camera id and flash mode are then set on the controller before openCamera is
                // called.
                cameraHelper.releaseCamera();
                cameraHelper.cameraId = 0;
                cameraHelper.flashMode = Camera.Parameters.FLASH_MODE_AUTO;
                cameraHelper.openCamera();
            } else {
                // The message is the app name followed by the permission tip, and the camera is
                // not opened.
                Toast.makeText(this, getString(R.string.app_name) + " " + getString(R.string.camera_permission_tip), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
