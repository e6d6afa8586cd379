/*
 * View binding for a feedback layout. It keeps the content and phone fields, the send button and
 * the back button, and returns the given FrameLayout as its root. Its constructor accepts seven
 * views but stores only five of them.
 */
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
 * Feedback form binding: two text fields, a send button and the title bar's back button.
 */
public final class FeedbackBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText content;

    @NonNull
    public final EditText phone;

    @NonNull
    public final Button send;

    @NonNull
    public final ImageView titleBarBack;

    /**
     * countryCode and titleBarTitle are not stored; find them from rootView when needed.
     */
    public FeedbackBinding(@NonNull FrameLayout rootView,
            @NonNull EditText content, @NonNull TextView countryCode,
            @NonNull EditText phone, @NonNull Button send, @NonNull ImageView titleBarBack,
            @NonNull TextView titleBarTitle) {
        // Only references are copied here; the text, listeners and state of these views are set
        // wherever the binding is used.
        this.rootView = rootView;
        this.content = content;
        this.phone = phone;
        this.send = send;
        this.titleBarBack = titleBarBack;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
