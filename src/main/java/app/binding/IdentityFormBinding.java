package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Feedback form binding: the content and phone fields, the send button and the back button.
 */
public final class IdentityFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText content;

    @NonNull
    public final EditText phone;

    @NonNull
    public final Button send;

    @NonNull
    public final ImageView back;

    /**
     * countryCode and title are not stored; find them from rootView when needed.
     */
    public IdentityFormBinding(@NonNull FrameLayout rootView,
            @NonNull EditText content, @NonNull TextView countryCode,
            @NonNull EditText phone, @NonNull Button send, @NonNull ImageView back,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.phone = phone;
        this.send = send;
        this.back = back;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
