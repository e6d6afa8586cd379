/*
 * View binding for a LinearLayout that holds a RecyclerView. Only the root and the list are kept;
 * the TextView passed to the constructor is not stored, so it must be looked up from the root if
 * it is needed.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    public ListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView list, @NonNull TextView textView) {
        this.rootView = rootView;
        this.list = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
