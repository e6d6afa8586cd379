package app.click;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.belvalia.temanprima.activity.AuthPart4Activity;

import f.d.a.c0;
import f.d.a.t.d;

public class AuthPart4ImageLoadCallback implements c0 {
    public final AuthPart4Activity activity;

    @Override
    public void c(Bitmap bitmap, d loadedFrom) {
        // The field may be null, so nothing is drawn then.
        ImageView image = activity.badgePhotoImage;
        if (image != null) {
            // The bitmap is set as the background, so it is stretched to the view's bounds rather
            // than scaled like an image source.
            image.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }

    @Override
    public void a(Drawable placeHolderDrawable) {

    }

    @Override
    public void b(Exception e, Drawable errorDrawable) {

    }

    public AuthPart4ImageLoadCallback(AuthPart4Activity activity) {
        this.activity = activity;
    }
}
