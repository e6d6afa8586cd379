package app.click;

import app.imagecompress.ImageCompressTask;
import com.belvalia.temanprima.activity.AuthPart1Activity;

public final class AuthPart1HandPhotoCallback implements ImageCompressTask.CompressListener {
   public final AuthPart1Activity activity;

   public AuthPart1HandPhotoCallback(AuthPart1Activity activity) {
      super();
      this.activity = activity;
   }

   @Override  // app.imagecompress.ImageCompressTask$CompressListener
   public final void onCompressed(ImageCompressTask.ImageResult result) {
      AuthPart1Activity authActivity = this.activity;
      authActivity.handPhotoData = result;
      // The bitmap is shown first, then removed from the stored result before the hand photo is
      // uploaded.
      authActivity.handPhotoImage.setImageBitmap(result.bitmap);
      authActivity.handPhotoData.bitmap = null;
      authActivity.uploadPhoto(authActivity.handPhotoType);
   }
}
