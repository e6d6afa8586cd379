/*
 * Compression callback for the driver proof picture on GoBackAuthPartActivity. It stores the
 * result, previews it in driverProofImage, drops the stored bitmap and uploads under
 * typeDriverProof.
 */
package app.click;

import com.belvalia.temanprima.activity.GoBackAuthPartActivity;
import app.imagecompress.ImageCompressTask;

/**
 * 图片加载完成回调
 */
public final class GoBackDriverProofPhotoListener implements ImageCompressTask.CompressListener
{
    private final GoBackAuthPartActivity activity;

    public GoBackDriverProofPhotoListener(GoBackAuthPartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompressed(ImageCompressTask.ImageResult imageResult)
    {
        activity.driverProofPicture = imageResult;
        activity.driverProofImage.setImageBitmap(imageResult.bitmap);
        // driverProofPicture is the same object as imageResult, so the bitmap is nulled only after
        // the view has taken it.
        activity.driverProofPicture.bitmap = null;

        // The upload type is read from the activity at call time and is not fixed in this
        // listener.
        activity.uploadPicture(activity.typeDriverProof);
    }
}
