/*
 * View binding for an order list layout: a RecyclerView and a nested EmptyViewBinding under a
 * FrameLayout root. This class never toggles the list or the empty state; that is done by whatever
 * code holds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Historical order list binding with its empty view; every constructor argument is stored.
 */
public final class HistoricalOrderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Nested binding whose own rootView is the empty view, not this binding's root.
     */
    @NonNull
    public final EmptyViewBinding emptyView;

    @NonNull
    public final RecyclerView list;

    public HistoricalOrderBinding(@NonNull FrameLayout rootView,
            @NonNull EmptyViewBinding emptyView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        // The nested binding is kept whole, so the empty view is reached as emptyView.getRoot().
        this.emptyView = emptyView;
        this.list = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
