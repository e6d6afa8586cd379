/*
 * Compression callback for the income proof picture on GoBackAuthPartActivity. It stores the
 * result, previews it in incomeProofImage, drops the stored bitmap and uploads under
 * typeIncomeProof.
 */
package app.click;

import com.belvalia.temanprima.activity.GoBackAuthPartActivity;
import app.imagecompress.ImageCompressTask;

/**
 * 图片加载完成回调
 */
public final class GoBackIncomeProofPhotoListener implements ImageCompressTask.CompressListener
{
    private final GoBackAuthPartActivity activity;

    public GoBackIncomeProofPhotoListener(GoBackAuthPartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompressed(ImageCompressTask.ImageResult imageResult)
    {
        activity.incomeProofPicture = imageResult;
        activity.incomeProofImage.setImageBitmap(imageResult.bitmap);
        // incomeProofPicture is the same object as imageResult, so the bitmap is nulled only after
        // the view has taken it.
        activity.incomeProofPicture.bitmap = null;

        // The upload type is read from the activity at call time and is not fixed in this
        // listener.
        activity.uploadPicture(activity.typeIncomeProof);
    }
}
