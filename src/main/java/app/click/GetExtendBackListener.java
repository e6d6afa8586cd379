package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.GetExtendActivity;

public final class GetExtendBackListener implements View.OnClickListener {
    public final GetExtendActivity activity;

    @Override
    public final void onClick(View view) {
        // Opens the repayment type picker; it does not leave the screen.
        activity.showRepayTypePicker();
    }

    public GetExtendBackListener(GetExtendActivity activity) {
        this.activity = activity;
    }
}
