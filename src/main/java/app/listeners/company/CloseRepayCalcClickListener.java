/*
 * Closes the repayment calculation screen when the attached view is clicked by finishing
 * RepayProjectCalculationActivity, changing no other state.
 */
package app.listeners.company;

import android.view.View;

import com.belvalia.temanprima.activity.company.RepayProjectCalculationActivity;

public final class CloseRepayCalcClickListener implements View.OnClickListener {

    /**
     * 上下文
     */
    public final RepayProjectCalculationActivity activity;

    /**
     * 构造函数
     * @param a 上下文
     */
    public CloseRepayCalcClickListener(RepayProjectCalculationActivity a) { this.activity = a; }

    @Override
    public void onClick(View view) { activity.finish(); }

}
