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
    public final RecyclerView amountGv;

    @NonNull
    public final TextView applyAmount;

    @NonNull
    public final TextView increaseCreditTv;

    @NonNull
    public final MGView periodGv;

    @NonNull
    public final TextView realAmountTip;

    /**
     * sfText is the one argument not stored, so it must be reached through rootView.
     */
    public ProductListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView amountGv, @NonNull TextView applyAmount,
            @NonNull TextView increaseCreditTv, @NonNull MGView periodGv, @NonNull TextView realAmountTip,
            @NonNull TextView sfText) {
        this.rootView = rootView;
        this.amountGv = amountGv;
        this.applyAmount = applyAmount;
        this.increaseCreditTv = increaseCreditTv;
        this.periodGv = periodGv;
        this.realAmountTip = realAmountTip;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
