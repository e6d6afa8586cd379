/*
 * View binding for a pull-to-refresh list screen: a FrameLayout root holding a title bar, a
 * SwipeRefreshLayout and a RecyclerView. Every constructor argument is kept, so each of these
 * views is reachable from a field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.belvalia.temanprima.appview.MyTitleBar;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MyTitleBar titleBar;

    /**
     * Does no lookups or checks; it stores exactly the views it is given.
     */
    public RefreshListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull MyTitleBar titleBar) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
