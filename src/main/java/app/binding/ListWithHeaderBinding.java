package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * List screen binding with an included header; every constructor argument is stored.
 */
public final class ListWithHeaderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Nested binding whose own rootView is the included header, not this binding's root.
     */
    @NonNull
    public final HeaderBinding includes;

    @NonNull
    public final RecyclerView list;

    public ListWithHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull HeaderBinding includes, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.includes = includes;
        this.list = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
