package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.RepayActivity;

public final class RepayRefreshListener implements View.OnClickListener {
    public final RepayActivity activity;

    @Override
    public final void onClick(View view) {
        // Reloads the repayment data in place instead of closing the screen.
        activity.loadRepayData();
    }

    public RepayRefreshListener(RepayActivity activity) {
        this.activity = activity;
    }
}
