package app.listeners.company;

import com.belvalia.temanprima.activity.company.CompanyAuth1Activity;

import app.imagecompress.ImageCompressTask;

/**
 * 第二张照片的监听器
 */
public final class LegalPersonBankFlowPhotoListener implements ImageCompressTask.CompressListener {

    /**
     * 活动上下文
     */
    public final CompanyAuth1Activity activity;

    /**
     * 构造函数
     * @param a 活动上下文
     */
    public LegalPersonBankFlowPhotoListener(CompanyAuth1Activity a) { this.activity = a; }

    /**
     * Called when photo 2 is compressed. It uploads straight away under legalPersonBankFlowPictureType.
     */
    @Override
    public void onCompressed(ImageCompressTask.ImageResult result) {
        activity.legalPersonBankFlowPhotoData = result;
        // Show the bitmap before the payload's reference to it is cleared below.
        activity.binding.secondCard.photoImage.setImageBitmap(result.bitmap);
        //不需要局部图片了
        activity.legalPersonBankFlowPhotoData.bitmap = null;

        activity.uploadPhoto(activity.legalPersonBankFlowPictureType);
    }

}
