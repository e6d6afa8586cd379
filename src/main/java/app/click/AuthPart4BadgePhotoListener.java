/*
 * Compression callback that stores the badge result on AuthPart4Activity and shows its bitmap in
 * badgePhotoImage. It then clears the stored result's bitmap and uploads under badgePictureType.
 */
package app.click;

import com.belvalia.temanprima.activity.AuthPart4Activity;

import app.imagecompress.ImageCompressTask;

/**
 * 徽章照片的监听器
 */
public final class AuthPart4BadgePhotoListener implements ImageCompressTask.CompressListener {

    /**
     * 活动上下文
     */
    public final AuthPart4Activity activity;

    /**
     * 构造函数
     * @param a 活动上下文
     */
    public AuthPart4BadgePhotoListener(AuthPart4Activity a) { this.activity = a; }

    @Override public void onCompressed(ImageCompressTask.ImageResult result) {
        activity.badgePhotoPayload = result;
        // This must run before the bitmap is cleared, because the view keeps its own reference to
        // it.
        activity.badgePhotoImage.setImageBitmap(result.bitmap);
        //不需要局部图片了
        activity.badgePhotoPayload.bitmap = null;

        activity.uploadPhoto(activity.badgePictureType);
    }

}
