/*
 * Starts WebActivity from the repayment screen when clicked, handing it the help page address in
 * the string extra named "url". No intent flags are set, so the page opens on top of the repayment
 * screen.
 */
package app.listeners.company;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.WebActivity;
import com.belvalia.temanprima.activity.company.CompanyRepayActivity;

public final class OpenHelpListener implements View.OnClickListener {

    /**
     * 上下文
     */
    public final CompanyRepayActivity activity;

    /**
     * 构造函数
     * @param a 上下文
     */
    public OpenHelpListener(CompanyRepayActivity a) { this.activity = a; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "https://pro.lender.example/loan_app/h5/help");
        activity.startActivity(intent);
    }
}
