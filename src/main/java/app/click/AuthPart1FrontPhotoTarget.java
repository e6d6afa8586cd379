/*
 * Picasso Target that shows a loaded bitmap behind AuthPart1Activity's frontPhotoImage. It wraps
 * the bitmap in a BitmapDrawable built with the activity's resources, so the screen density is
 * applied.
 */
package app.click;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.belvalia.temanprima.activity.AuthPart1Activity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that sets the loaded bitmap as the background of the front photo view.
 */
public class AuthPart1FrontPhotoTarget implements Target {
   public final AuthPart1Activity activity;

   /**
    * Picasso keeps only a weak reference to a Target, so the code that passes this object to
    * into() must keep it reachable until the load ends.
    */
   public AuthPart1FrontPhotoTarget(AuthPart1Activity activity) {
      super();
      this.activity = activity;
   }

   @Override  // com.squareup.picasso.Target
   public void onPrepareLoad(Drawable placeHolderDrawable) {
   }

   @Override  // com.squareup.picasso.Target
   public void onBitmapFailed(Exception e, Drawable errorDrawable) {
   }

   @Override  // com.squareup.picasso.Target
   public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      ImageView image = this.activity.frontPhotoImage;
      // Skipped when the view is null; failures and placeholders have no effect.
      if(image != null) {
         // This sets the background, not the image source, so any bitmap later set with
         // setImageBitmap is drawn over it.
         image.setBackground(new BitmapDrawable(this.activity.getResources(), bitmap));
      }
   }
}
