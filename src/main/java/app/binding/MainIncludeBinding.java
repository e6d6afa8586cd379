/*
 * View binding whose only state is the LinearLayout passed to its constructor. getRoot returns
 * that layout unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The home layout's included section of the driver and company apply cards; only its root is
 * stored, the cards are found from it.
 */
public final class MainIncludeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public MainIncludeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
