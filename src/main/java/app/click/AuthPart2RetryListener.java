/*
 * Handles a retry tap after a failed load: swaps the error view for the loading view inside the
 * activity's load area, then asks the activity to fetch contact details again.
 */
package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.AuthPart2Activity;

public final class AuthPart2RetryListener implements View.OnClickListener {
    public final AuthPart2Activity activity;

    @Override
    public final void onClick(View view) {
        activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        activity.loadContactDetail();
    }

    public AuthPart2RetryListener(AuthPart2Activity activity) {
        this.activity = activity;
    }
}
