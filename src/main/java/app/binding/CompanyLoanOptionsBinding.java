/*
 * View binding that keeps direct references to a company loan options layout: its list, amount and
 * tip text views, the credit text and the MGView grid. getRoot returns the FrameLayout passed in.
 * The constructor only copies references, so every view must already be inflated and found by the
 * caller.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvalia.temanprima.appview.MGView;

/**
 * Company loan options screen binding with a FrameLayout root.
 */
public final class CompanyLoanOptionsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView applyAmount;

    @NonNull
    public final TextView increaseCreditTv;

    @NonNull
    public final MGView gridView;

    @NonNull
    public final TextView realAmountTip;

    /**
     * submit is the one argument not stored, so it must be reached through rootView.
     */
    public CompanyLoanOptionsBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView list, @NonNull TextView applyAmount,
            @NonNull TextView increaseCreditTv, @NonNull MGView gridView, @NonNull TextView realAmountTip,
            @NonNull TextView submit) {
        this.rootView = rootView;
        this.list = list;
        this.applyAmount = applyAmount;
        this.increaseCreditTv = increaseCreditTv;
        this.gridView = gridView;
        this.realAmountTip = realAmountTip;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same FrameLayout instance given to the constructor, so a caller attaching
        // the root attaches the views already held in these fields.
        return rootView;
    }

}
