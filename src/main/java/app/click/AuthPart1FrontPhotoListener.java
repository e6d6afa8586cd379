/*
 * Compression callback for the front photo. It stores the compressed result on AuthPart1Activity
 * as frontPhotoData, previews the result's bitmap in frontPhotoImage, and then asks the activity
 * to upload under frontPhotoType.
 */
package app.click;

import app.imagecompress.ImageCompressTask;
import com.belvalia.temanprima.activity.AuthPart1Activity;

public final class AuthPart1FrontPhotoListener implements ImageCompressTask.CompressListener {
   public final AuthPart1Activity activity;

   public AuthPart1FrontPhotoListener(AuthPart1Activity activity) {
      super();
      this.activity = activity;
   }

   @Override  // app.imagecompress.ImageCompressTask$CompressListener
   public final void onCompressed(ImageCompressTask.ImageResult result) {
      // Stored first, so that the null assignment below changes the same object the activity
      // keeps.
      activity.frontPhotoData = result;
      // The bitmap is shown first, then removed from the stored result before the front photo is
      // uploaded.
      activity.frontPhotoImage.setImageBitmap(result.bitmap);
      activity.frontPhotoData.bitmap = null;
      activity.uploadPhoto(activity.frontPhotoType);
   }
}
