package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.IDCardPhotoTakeActivity;

/**
 * 确认照片按钮
 */
public final class IdCardUploadListener implements View.OnClickListener
{
    private final IDCardPhotoTakeActivity activity;

    public IdCardUploadListener(IDCardPhotoTakeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Confirmation is separate from capture, which IdCardCaptureListener triggers with
        // takePhoto.
        activity.cameraHelper.confirmPhoto();
    }
}
