/*
 * Click handler that asks CompanyRepayActivity to load its repayment data again; unlike the other
 * retry handlers, it changes no views itself.
 */
package app.listeners.company;

import android.view.View;

import com.belvalia.temanprima.activity.company.CompanyRepayActivity;

public final class RepayRetryClick implements View.OnClickListener {
    public final CompanyRepayActivity activity;

    public RepayRetryClick(CompanyRepayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.loadRepayData();
    }
}
