/*
 * Retry handler for the repay plan screen: it hides the error row, shows the loading row, then
 * asks the activity to load the plan again.
 */
package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.RepayPlanActivity;

/**
 * 还款计划失败重试按钮
 */
public final class RepayPlanRetryListener implements View.OnClickListener
{
    private final RepayPlanActivity activity;

    public RepayPlanRetryListener(RepayPlanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        activity.loadPlan();
    }
}
