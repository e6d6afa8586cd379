package app.account;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.company.RepayProjectRealActivity;

public final class RepayProjectClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public RepayProjectClickListener(HomeFragment home) {
        this.owner = home;
    }

    /**
     * Opens the repay project screen for the current order. RepayPlanClickListener installs this
     * for a company order (order_type "1").
     */
    public final void onClick(View view) {
        Intent intent = new Intent(owner.context, RepayProjectRealActivity.class);
        intent.putExtra("order_no", owner.homeData.orderId);
        owner.startActivity(intent);
    }
}
