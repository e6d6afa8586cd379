/*
 * View binding whose only state is one LinearLayout. getRoot hands that same layout back, so the
 * binding works as a typed handle on it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the empty view root; child views must be found from it.
 */
public final class EmptyViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public EmptyViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
