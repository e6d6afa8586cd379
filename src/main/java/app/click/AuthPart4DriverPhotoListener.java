/*
 * Compression callback for the driver photo. It keeps the compressed result on AuthPart4Activity
 * as driverPhotoPayload and previews it in driverPhotoImage. It then triggers an upload, leaving
 * the stored payload without its bitmap.
 */
package app.click;

import com.belvalia.temanprima.activity.AuthPart4Activity;

import app.imagecompress.ImageCompressTask;

/**
 * 驾驶证照片的监听器
 */
public final class AuthPart4DriverPhotoListener implements ImageCompressTask.CompressListener {

    /**
     * 活动上下文
     */
    public final AuthPart4Activity activity;

    /**
     * 构造函数
     * @param a 活动上下文
     */
    public AuthPart4DriverPhotoListener(AuthPart4Activity a) { this.activity = a; }

    /**
     * Called when the driver photo is compressed. It uploads straight away under
     * driverPictureType.
     */
    @Override
    public void onCompressed(ImageCompressTask.ImageResult result) {
        // Stored first, so that the null assignment below reaches the same object the activity
        // keeps.
        activity.driverPhotoPayload = result;
        // Show the bitmap before the payload's reference to it is cleared below.
        activity.driverPhotoImage.setImageBitmap(result.bitmap);
        //不需要局部图片了
        activity.driverPhotoPayload.bitmap = null;
        //上传照片
        activity.uploadPhoto(activity.driverPictureType);
    }

}
