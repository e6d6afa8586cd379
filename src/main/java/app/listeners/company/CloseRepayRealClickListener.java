/*
 * Closes the actual repayment plan screen when the attached view is clicked by finishing
 * RepayProjectRealActivity, changing no other state.
 */
package app.listeners.company;

import android.view.View;

import com.belvalia.temanprima.activity.company.RepayProjectRealActivity;

public final class CloseRepayRealClickListener implements View.OnClickListener {

    /**
     * 上下文
     */
    public final RepayProjectRealActivity activity;

    /**
     * 构造函数
     * @param a 上下文
     */
    public CloseRepayRealClickListener(RepayProjectRealActivity a) { this.activity = a; }

    @Override
    public void onClick(View view) { activity.finish(); }

}
