/*
 * Compression callback for the hand-held ID card picture on GoBackAuthPartActivity. The result
 * becomes handIdCardPicture and is previewed in handIdCardImage. After the bitmap is dropped from
 * the result, the picture is uploaded.
 */
package app.click;

import com.belvalia.temanprima.activity.GoBackAuthPartActivity;

import app.imagecompress.ImageCompressTask;

public final class GoBackIdCardHandPhotoListener implements ImageCompressTask.CompressListener {
    public final GoBackAuthPartActivity activity;

    @Override
    public final void onCompressed(ImageCompressTask.ImageResult result) {
        activity.handIdCardPicture = result;
        activity.handIdCardImage.setImageBitmap(result.bitmap);
        // Drops the bitmap from the stored result after the view has taken it.
        activity.handIdCardPicture.bitmap = null;

        // Uploads under the hand-held ID card type.
        activity.uploadPicture(activity.typeIdCardHand);
    }

    public GoBackIdCardHandPhotoListener(GoBackAuthPartActivity activity) {
        this.activity = activity;
    }
}
