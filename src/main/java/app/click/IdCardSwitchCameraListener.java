/*
 * Click handler that forwards each click to the cameraHelper of IDCardPhotoTakeActivity to switch
 * cameras. It keeps only the activity reference.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.IDCardPhotoTakeActivity;

/**
 * 切换摄像头按钮
 */
public final class IdCardSwitchCameraListener implements View.OnClickListener
{
    private final IDCardPhotoTakeActivity activity;

    public IdCardSwitchCameraListener(IDCardPhotoTakeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Bound to btn_change: switches between the front and back camera. IdCardCaptureListener
        // takes the picture.
        activity.cameraHelper.switchCamera();
    }
}
