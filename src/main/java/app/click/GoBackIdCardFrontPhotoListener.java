/*
 * Compression callback for the ID card front picture on GoBackAuthPartActivity. The result becomes
 * idCardFrontPicture and is previewed in idCardFrontImage. After the bitmap is dropped from the
 * result, the picture is uploaded.
 */
package app.click;

import com.belvalia.temanprima.activity.GoBackAuthPartActivity;

import app.imagecompress.ImageCompressTask;

public final class GoBackIdCardFrontPhotoListener implements ImageCompressTask.CompressListener {
    public final GoBackAuthPartActivity activity;

    @Override
    public final void onCompressed(ImageCompressTask.ImageResult result) {
        activity.idCardFrontPicture = result;
        activity.idCardFrontImage.setImageBitmap(result.bitmap);
        // Drops the bitmap from the stored result after the view has taken it.
        activity.idCardFrontPicture.bitmap = null;

        // Uploads under the ID card front type.
        activity.uploadPicture(activity.typeIdCardFront);
    }

    public GoBackIdCardFrontPhotoListener(GoBackAuthPartActivity activity) {
        this.activity = activity;
    }
}
