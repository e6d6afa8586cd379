/*
 * Refresh button for the stage repay screen: every click asks the activity to reload its repayment
 * data, with no loading state changed here.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.StageRepayActivity;

/**
 * 分期还款刷新按钮
 */
public final class StageRepayRefreshListener implements View.OnClickListener
{
    private final StageRepayActivity activity;

    public StageRepayRefreshListener(StageRepayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadRepayData();
    }
}
