package app.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvalia.temanprima.activity.RepayPlanActivity;

public final class RepayPlanClickListener implements View.OnClickListener {
    public final HomeFragment owner;
    public final TextView repayButton;

    public RepayPlanClickListener(HomeFragment home, TextView textView) {
        this.owner = home;
        this.repayButton = textView;
    }

    /**
     * The two flags (is_stage_order, order_type) are checked independently, and any value other
     * than "1", including null, counts as off. For a company order (order_type "1"), repayButton is
     * rebound so later clicks open the repay project screen.
     */
    public final void onClick(View view) {
        HomeFragment home = this.owner;
        TextView textView = this.repayButton;
        if ("1".equals(home.homeData.stageOrder)) {
            Intent intent = new Intent(home.context, RepayPlanActivity.class);
            intent.putExtra("order_no", home.homeData.orderId);
            home.startActivity(intent);
        }
        if ("1".equals(home.homeData.orderType)) {
            textView.setOnClickListener(new RepayProjectClickListener(home));
        }
    }
}
