package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.IDCardPhotoTakeActivity;

/**
 * 拍照按钮
 */
public final class IdCardCaptureListener implements View.OnClickListener
{
    private final IDCardPhotoTakeActivity activity;

    public IdCardCaptureListener(IDCardPhotoTakeActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Bound to btn_take: takes the picture. IdCardSwitchCameraListener, on btn_change, switches the
     * camera.
     */
    @Override
    public void onClick(View v)
    {
        // 拍照
        activity.cameraHelper.takePicture();
    }
}
