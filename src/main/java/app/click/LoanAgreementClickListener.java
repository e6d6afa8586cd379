/*
 * Opens the loan agreement in the in-app web screen, taking its address from the confirm screen's
 * loaded loan info at click time, so info must be set before the link is tapped.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.LoanInfoConfirmActivity;
import com.belvalia.temanprima.activity.WebActivity;

/**
 * 协议点击回调
 */
public final class LoanAgreementClickListener implements View.OnClickListener {
    private final LoanInfoConfirmActivity activity;

    public LoanAgreementClickListener(LoanInfoConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", activity.info.loanProtocol);
        activity.startActivity(intent);
    }
}
