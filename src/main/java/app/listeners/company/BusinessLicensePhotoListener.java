package app.listeners.company;

import com.belvalia.temanprima.activity.company.CompanyAuth1Activity;

import app.imagecompress.ImageCompressTask;

/**
 * 第三张照片的监听器
 */
public final class BusinessLicensePhotoListener implements ImageCompressTask.CompressListener {

    /**
     * 活动上下文
     */
    public final CompanyAuth1Activity activity;

    /**
     * 构造函数
     * @param a 活动上下文
     */
    public BusinessLicensePhotoListener(CompanyAuth1Activity a) { this.activity = a; }

    /**
     * Called when photo 3 is compressed. It uploads straight away under businessLicensePictureType.
     */
    @Override
    public void onCompressed(ImageCompressTask.ImageResult result) {
        activity.businessLicensePhotoData = result;
        // Show the bitmap before the payload's reference to it is cleared below.
        activity.binding.thirdCard.photoImage.setImageBitmap(result.bitmap);
        //不需要局部图片了
        activity.businessLicensePhotoData.bitmap = null;

        activity.uploadPhoto(activity.businessLicensePictureType);
    }

}
