/*
 * Compression callback that hands the work license picture to GoBackAuthPartActivity. The result
 * becomes workLicensePicture, its bitmap is previewed in workLicenseImage and then cleared from
 * the result, and the picture is uploaded under typeWorkLicense.
 */
package app.click;

import com.belvalia.temanprima.activity.GoBackAuthPartActivity;

import app.imagecompress.ImageCompressTask;

public final class GoBackWorkLicensePhotoListener implements ImageCompressTask.CompressListener {
    public final GoBackAuthPartActivity activity;

    @Override
    public final void onCompressed(ImageCompressTask.ImageResult result) {
        // Stores the result, shows its bitmap, then drops the bitmap from the stored result. The
        // view keeps its own reference, so it must be set first.
        activity.workLicensePicture = result;
        activity.workLicenseImage.setImageBitmap(result.bitmap);
        activity.workLicensePicture.bitmap = null;

        // Uploads only after the picture is stored, since the upload is keyed by this type.
        activity.uploadPicture(activity.typeWorkLicense);
    }

    /**
     * The activity is fixed at construction, and every callback writes to that activity's fields.
     */
    public GoBackWorkLicensePhotoListener(GoBackAuthPartActivity activity) {
        this.activity = activity;
    }
}
