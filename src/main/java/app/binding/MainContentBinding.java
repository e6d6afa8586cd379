/*
 * View binding for the main content layout rooted in a FrameLayout. It covers an included section
 * with its own binding, a top bar with two texts, a recommendation section, a RecyclerView and a
 * ShadowContainer. Callers reach these through the final fields instead of searching the view
 * hierarchy.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvalia.temanprima.appview.ShadowContainer;

public final class MainContentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A nested binding for the included layout; that layout's views are reached through it, not
     * through this class.
     */
    @NonNull
    public final MainIncludeBinding include;

    /**
     * The recommended-product section, shown or hidden with its list.
     */
    @NonNull
    public final LinearLayout recommendLayout;

    @NonNull
    public final LinearLayout topBarLayout;

    @NonNull
    public final TextView topBarTitle;

    @NonNull
    public final TextView topTv1;

    @NonNull
    public final RecyclerView list;

    /**
     * Kept as the plain ShadowContainer view, so its children are not reachable from this binding.
     */
    @NonNull
    public final ShadowContainer shadowContainer1;

    /**
     * Only the fields declared above are stored; textView, topBarIcon, textView2 and shadow must
     * be found again from rootView.
     */
    public MainContentBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout recommendLayout, @NonNull TextView textView,
            @NonNull MainIncludeBinding include, @NonNull LinearLayout topBarLayout,
            @NonNull ImageView topBarIcon, @NonNull TextView textView2,
            @NonNull TextView topBarTitle, @NonNull TextView topTv1, @NonNull RecyclerView list,
            @NonNull ShadowContainer shadowContainer1, @NonNull ShadowContainerBinding shadow) {
        this.rootView = rootView;
        this.include = include;
        this.recommendLayout = recommendLayout;
        this.topBarLayout = topBarLayout;
        this.topBarTitle = topBarTitle;
        this.topTv1 = topTv1;
        this.list = list;
        this.shadowContainer1 = shadowContainer1;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
