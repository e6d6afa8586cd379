package app.click;

import app.imagecompress.ImageCompressTask;
import com.belvalia.temanprima.activity.AuthPart1Activity;

public final class AuthPart1FrontPhotoCallback implements ImageCompressTask.CompressListener {
   public final AuthPart1Activity activity;

   public AuthPart1FrontPhotoCallback(AuthPart1Activity activity) {
      super();
      this.activity = activity;
   }

   @Override  // app.imagecompress.ImageCompressTask$CompressListener
   public final void onCompressed(ImageCompressTask.ImageResult result) {
      AuthPart1Activity authActivity = this.activity;
      authActivity.frontPhotoData = result;
      // The bitmap is shown first, then removed from the stored result before the front photo is
      // uploaded.
      authActivity.frontPhotoImage.setImageBitmap(result.bitmap);
      authActivity.frontPhotoData.bitmap = null;
      authActivity.uploadPhoto(authActivity.frontPhotoType);
   }
}
