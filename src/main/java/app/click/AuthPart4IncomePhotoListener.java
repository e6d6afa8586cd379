/*
 * Compression callback that stores the income result on AuthPart4Activity and shows its bitmap in
 * incomePhotoImage. It then clears the stored result's bitmap and uploads under incomePictureType.
 */
package app.click;

import com.belvalia.temanprima.activity.AuthPart4Activity;

import app.imagecompress.ImageCompressTask;

/**
 * 收入照片的监听器
 */
public final class AuthPart4IncomePhotoListener implements ImageCompressTask.CompressListener {

    /**
     * 活动上下文
     */
    public final AuthPart4Activity activity;

    /**
     * 构造函数
     * @param a 活动上下文
     */
    public AuthPart4IncomePhotoListener(AuthPart4Activity a) { this.activity = a; }

    @Override
    public void onCompressed(ImageCompressTask.ImageResult result) {
        activity.incomePhotoPayload = result;
        // This must run before the bitmap is cleared, because the view keeps its own reference to
        // it.
        activity.incomePhotoImage.setImageBitmap(result.bitmap);
        //不需要局部图片了
        activity.incomePhotoPayload.bitmap = null;

        activity.uploadPhoto(activity.incomePictureType);
    }

}
