/*
 * Opens the repayment help page in the app's web screen when tapped, passing the fixed help
 * address as the url extra of the intent.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.RepayActivity;
import com.belvalia.temanprima.activity.WebActivity;

public final class RepayHelpListener implements View.OnClickListener {
    public final RepayActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "https://api.lender.example/lender/h5/help");
        activity.startActivity(intent);
    }

    public RepayHelpListener(RepayActivity activity) {
        this.activity = activity;
    }
}
