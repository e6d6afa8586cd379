package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvalia.temanprima.appview.MGView;

/**
 * Product list screen binding with a FrameLayout root.
 */
public final class ProductListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView betweenText;

    @NonNull
    public final TextView centerLine;

    @NonNull
    public final MGView gridView;

    @NonNull
    public final TextView instalText;

    /**
     * sfText is the one argument not stored, so it must be reached through rootView.
     */
    public ProductListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView list, @NonNull TextView betweenText,
            @NonNull TextView centerLine, @NonNull MGView gridView, @NonNull TextView instalText,
            @NonNull TextView sfText) {
        this.rootView = rootView;
        this.list = list;
        this.betweenText = betweenText;
        this.centerLine = centerLine;
        this.gridView = gridView;
        this.instalText = instalText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
