/*
 * View binding for a repayment detail layout rooted in a LinearLayout. It gives screen code direct
 * access to the next-stage, attention and tip texts and to the stage button. The lines, labels and
 * inner layouts it is handed are accepted by the constructor but are not reachable afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RepayDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView nextStageTv;

    @NonNull
    public final TextView repayAttentionTv;

    @NonNull
    public final TextView repayTipTv;

    /**
     * Typed as a TextView; it acts as a button only once a click listener is set on it.
     */
    @NonNull
    public final TextView stageBtn;

    /**
     * Only rootView, nextStageTv, repayAttentionTv, repayTipTv and stageBtn are stored; any other
     * view must be found again from rootView.
     */
    public RepayDetailBinding(@NonNull LinearLayout rootView,
            @NonNull View lineView, @NonNull View lineView2, @NonNull TextView textView,
            @NonNull LinearLayout layout, @NonNull LinearLayout layout2,
            @NonNull LinearLayout layout3, @NonNull TextView nextStageTv,
            @NonNull TextView repayAttentionTv, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TextView textView6, @NonNull TextView repayTipTv,
            @NonNull TextView textView7, @NonNull TextView textView8,
            @NonNull TextView textView9, @NonNull TextView stageBtn,
            @NonNull TextView textView10, @NonNull LinearLayout layout4,
            @NonNull TextView textView11) {
        this.rootView = rootView;
        this.nextStageTv = nextStageTv;
        this.repayAttentionTv = repayAttentionTv;
        this.repayTipTv = repayTipTv;
        this.stageBtn = stageBtn;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
