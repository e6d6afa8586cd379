package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.AuthPart5Activity;

public final class AuthPart5RetryClick implements View.OnClickListener {
   public final AuthPart5Activity activity;

   public AuthPart5RetryClick(AuthPart5Activity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Hide the error item and show the loading item before loading
      // bank info again.
      activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
      activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
      activity.loadBankInfo();
   }
}
