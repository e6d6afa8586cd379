/*
 * Click handler that asks GetExtendActivity to show its repayment type picker. Whatever is
 * selected is handled by the activity, not here.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.GetExtendActivity;

public final class GetExtendRepayTypeClick implements View.OnClickListener {
    public final GetExtendActivity activity;

    @Override
    public final void onClick(View view) {
        // Opens the repayment type picker; it does not leave the screen.
        activity.showRepayTypePicker();
    }

    public GetExtendRepayTypeClick(GetExtendActivity activity) {
        this.activity = activity;
    }
}
