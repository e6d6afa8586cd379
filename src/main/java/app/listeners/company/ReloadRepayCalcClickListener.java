/*
 * Reloads the repayment calculation plan on click by calling loadPlan directly, without switching
 * the load and error views as the retry listener does.
 */
package app.listeners.company;

import android.view.View;

import com.belvalia.temanprima.activity.company.RepayProjectCalculationActivity;

public final class ReloadRepayCalcClickListener implements View.OnClickListener {

    /**
     * 上下文
     */
    public final RepayProjectCalculationActivity activity;

    /**
     * 构造函数
     * @param a 上下文
     */
    public ReloadRepayCalcClickListener(RepayProjectCalculationActivity a) { this.activity = a; }

    @Override
    public void onClick(View view) { activity.loadPlan(); }

}
