/*
 * Lets the user read the loan agreement from the confirmation screen before ticking the agreement
 * box.
 */
package app.listeners.company;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.WebActivity;
import com.belvalia.temanprima.activity.company.CompanyLoanConfirmActivity;

/**
 * Opens the agreement page in WebActivity, passing applyInfo's loanProtocol as the "url" extra.
 */
public final class ConfirmWebLinkClick implements View.OnClickListener {
    public final CompanyLoanConfirmActivity activity;

    public ConfirmWebLinkClick(CompanyLoanConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        // applyInfo must be non-null at click time, otherwise reading loanProtocol throws a
        // NullPointerException.
        intent.putExtra("url", activity.applyInfo.loanProtocol);
        activity.startActivity(intent);
    }
}
