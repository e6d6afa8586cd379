/*
 * View binding whose root is a ShadowContainer. The four TextViews and the LinearLayout given to
 * the constructor are not kept, so only the root is reachable. MainContentBinding's constructor
 * takes an instance of it as its shadow argument.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvalia.temanprima.appview.ShadowContainer;

public final class ShadowContainerBinding implements ViewBinding {
    @NonNull
    public final ShadowContainer rootView;

    public ShadowContainerBinding(@NonNull ShadowContainer rootView,
            @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull LinearLayout layout) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
