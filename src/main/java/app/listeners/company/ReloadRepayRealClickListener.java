/*
 * Reloads the actual repayment plan on click by calling loadRepayPlan directly, without switching
 * the load and error views as the retry listener does.
 */
package app.listeners.company;

import android.view.View;

import com.belvalia.temanprima.activity.company.RepayProjectRealActivity;

public final class ReloadRepayRealClickListener implements View.OnClickListener {

    /**
     * 上下文
     */
    public final RepayProjectRealActivity activity;

    /**
     * 构造函数
     * @param a 上下文
     */
    public ReloadRepayRealClickListener(RepayProjectRealActivity a) { this.activity = a; }

    @Override
    public void onClick(View view) { activity.loadRepayPlan(); }

}
