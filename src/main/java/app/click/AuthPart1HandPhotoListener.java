/*
 * Compression callback for the hand photo. It stores the compressed result on AuthPart1Activity as
 * handPhotoData, previews the result's bitmap in handPhotoImage, and then asks the activity to
 * upload under handPhotoType.
 */
package app.click;

import app.imagecompress.ImageCompressTask;
import com.belvalia.temanprima.activity.AuthPart1Activity;

public final class AuthPart1HandPhotoListener implements ImageCompressTask.CompressListener {
   public final AuthPart1Activity activity;

   public AuthPart1HandPhotoListener(AuthPart1Activity activity) {
      super();
      this.activity = activity;
   }

   @Override  // app.imagecompress.ImageCompressTask$CompressListener
   public final void onCompressed(ImageCompressTask.ImageResult result) {
      // Stored first, so that the null assignment below changes the same object the activity
      // keeps.
      activity.handPhotoData = result;
      // The bitmap is shown first, then removed from the stored result before the hand photo is
      // uploaded.
      activity.handPhotoImage.setImageBitmap(result.bitmap);
      activity.handPhotoData.bitmap = null;
      activity.uploadPhoto(activity.handPhotoType);
   }
}
