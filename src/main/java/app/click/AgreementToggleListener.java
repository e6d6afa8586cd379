/*
 * Flips the loan-agreement consent flag on LoanInfoConfirmActivity each time the view is clicked,
 * then swaps the checkbox image so the icon always matches the new flag value.
 */
package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.LoanInfoConfirmActivity;

public final class AgreementToggleListener implements View.OnClickListener {

    /**
     * 上下文
     */
    public final LoanInfoConfirmActivity activity;

    /**
     * 构造函数
     * @param a 界面
     */
    public AgreementToggleListener(LoanInfoConfirmActivity a) { this.activity = a; }

    @Override
    public void onClick(View view) {
        activity.protocolChecked = !activity.protocolChecked;
        activity.checkbox.setImageResource(
                activity.protocolChecked ? R.drawable.check_icon : R.drawable.uncheck_icon);
    }

}
