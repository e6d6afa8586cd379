/*
 * Retry for the identity screen's load failure: it swaps the error item in loadPart for the
 * loading item, then calls loadUserDetail to fetch the user details again.
 */
package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.AuthPart1Activity;

public final class AuthPart1RetryClick implements View.OnClickListener {
   public final AuthPart1Activity activity;

   public AuthPart1RetryClick(AuthPart1Activity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
      activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
      activity.loadUserDetail();
   }
}
