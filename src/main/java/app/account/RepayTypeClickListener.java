package app.account;

import android.view.View;

public final class RepayTypeClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public RepayTypeClickListener(HomeFragment home) {
        this.owner = home;
    }

    /**
     * This only shows the repay type dialog.
     */
    public final void onClick(View view) {
        this.owner.showRepayTypeDialog();
    }
}
