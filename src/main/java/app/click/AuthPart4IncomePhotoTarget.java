/*
 * Picasso Target that draws a loaded income bitmap as the background of AuthPart4Activity's
 * incomePhotoImage. The bitmap is wrapped in a BitmapDrawable using the activity's resources, and
 * the prepare and failure callbacks do nothing.
 */
package app.click;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.belvalia.temanprima.activity.AuthPart4Activity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class AuthPart4IncomePhotoTarget implements Target {
    public final AuthPart4Activity activity;

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // The field may be null, so nothing is drawn then.
        ImageView image = activity.incomePhotoImage;
        if (image != null) {
            // The bitmap is set as the background, so it is stretched to the view's bounds rather
            // than scaled like an image source.
            image.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    /**
     * Picasso holds a Target only weakly, so the caller must keep this object reachable until the
     * load finishes.
     */
    public AuthPart4IncomePhotoTarget(AuthPart4Activity activity) {
        this.activity = activity;
    }
}
