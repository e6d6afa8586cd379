package app.click;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.belvalia.temanprima.activity.SignActivity;

/**
 * 头像图片加载目标
 */
public class AvatarImageTarget implements f.d.a.c0 {
    private final SignActivity activity;

    public AvatarImageTarget(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(Bitmap bitmap, f.d.a.t.d loadedFrom) {
        // The bitmap becomes the view's background, not its image, and the step is skipped when
        // photoImage is null.
        if (null != activity.photoImage) {
            Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            activity.photoImage.setBackground(drawable);
        }
    }

    /**
     * Failures leave the current background unchanged.
     */
    @Override
    public void b(Exception e, Drawable errorDrawable) {
        // 忽略该错误
    }

    @Override
    public void a(Drawable placeHolderDrawable) {
    }
}
