package app.click;

import android.view.View;

import app.network.ApiClient;
import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.AuthPart6Activity;

public final class AuthPart6RetryClick implements View.OnClickListener {
   public final AuthPart6Activity activity;

   public AuthPart6RetryClick(AuthPart6Activity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
      activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
      // Fetches the auth list with no body once the loading item is showing; AuthPart6LoadCallback
      // handles the result.
      ApiClient.post("/auth/get_auth_list", null, new AuthPart6LoadCallback(activity), false);
   }
}
