/*
 * Binds a photo card: a FrameLayout root holding a text and an image. bind looks up both children
 * by id in an already inflated root and throws when either is missing, naming the missing id. The
 * fields then give direct access to the two views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cashloan.temanprima.R;

public final class PhotoCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView cardPhotoText;

    @NonNull
    public final ImageView photoImage;

    public PhotoCardBinding(@NonNull FrameLayout rootView, @NonNull TextView cardPhotoText,
            @NonNull ImageView photoImage) {
        this.rootView = rootView;
        this.cardPhotoText = cardPhotoText;
        this.photoImage = photoImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoCardBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.card_photo_text;
            TextView cardPhotoText = rootView.findViewById(id);
            if (cardPhotoText == null) {
                break missingId;
            }

            id = R.id.photo_image;
            ImageView photoImage = rootView.findViewById(id);
            if (photoImage == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a card root of any other type fails with a
            // ClassCastException.
            return new PhotoCardBinding((FrameLayout) rootView, cardPhotoText, photoImage);
        }
        // The message uses the full resource name, which ends in id/photo_image when the image is
        // the view that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
