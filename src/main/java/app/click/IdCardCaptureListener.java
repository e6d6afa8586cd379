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
     * Capture and confirmation are separate clicks: this calls takePhoto, and IdCardUploadListener
     * calls confirmPhoto.
     */
    @Override
    public void onClick(View v)
    {
        // 拍照
        activity.cameraHelper.takePhoto();
    }
}
