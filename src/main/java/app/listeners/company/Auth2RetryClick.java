/*
 * Click handler that retries loading contact info on CompanyAuth2Activity after a failed load.
 */
package app.listeners.company;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.company.CompanyAuth2Activity;

public final class Auth2RetryClick implements View.OnClickListener {
    public final CompanyAuth2Activity activity;

    public Auth2RetryClick(CompanyAuth2Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The error item is hidden and the loading item shown before reloading, so the user sees
        // the retry is under way.
        activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        activity.loadContactInfo();
    }
}
