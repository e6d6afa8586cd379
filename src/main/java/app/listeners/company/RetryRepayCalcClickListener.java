/*
 * Retries loading the repayment calculation plan. The click hides the error view inside
 * loadPartView, shows the loading view and then calls loadPlan again.
 */
package app.listeners.company;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.company.RepayProjectCalculationActivity;

public final class RetryRepayCalcClickListener implements View.OnClickListener {

    /**
     * 上下文
     */
    public final RepayProjectCalculationActivity activity;

    /**
     * 构造函数
     * @param a 上下文
     */
    public RetryRepayCalcClickListener(RepayProjectCalculationActivity a) { this.activity = a; }

    @Override
    public void onClick(View view) {
        //缺省界面隐藏
        activity.loadPartView.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        // The loading view is shown before loadPlan starts, so progress shows while the new plan
        // is awaited.
        activity.loadPartView.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        //重新加载
        activity.loadPlan();
    }
}
