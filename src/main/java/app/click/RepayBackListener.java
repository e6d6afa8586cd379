package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.RepayActivity;

public final class RepayBackListener implements View.OnClickListener {
    public final RepayActivity activity;

    @Override
    public final void onClick(View view) {
        // Reloads the repayment data in place instead of closing the screen.
        activity.loadRepayData();
    }

    public RepayBackListener(RepayActivity activity) {
        this.activity = activity;
    }
}
