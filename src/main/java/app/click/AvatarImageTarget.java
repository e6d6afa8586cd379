/*
 * Picasso target for the sign screen's photo: a loaded bitmap becomes the photo view's background,
 * while a failure or the placeholder stage leaves the view as it was.
 */
package app.click;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.belvalia.temanprima.activity.SignActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 头像图片加载目标
 */
public class AvatarImageTarget implements Target {
    private final SignActivity activity;

    public AvatarImageTarget(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // The photo view may not be set, so the bitmap is dropped rather than applied to a missing
        // view.
        if (null != activity.photoImage) {
            Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            activity.photoImage.setBackground(drawable);
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // 忽略该错误
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
