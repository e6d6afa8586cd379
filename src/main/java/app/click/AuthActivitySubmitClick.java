/*
 * Click handler that passes its AuthActivity to AuthFlowNavigator.navigate. The choice of the next
 * screen is left to the navigator.
 */
package app.click;

import android.view.View;

import app.camera.AuthFlowNavigator;
import com.belvalia.temanprima.activity.AuthActivity;

public final class AuthActivitySubmitClick implements View.OnClickListener {
   public final AuthActivity activity;

   public AuthActivitySubmitClick(AuthActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Passes 2 to the navigator; AuthPart6SubmitClick passes 0 instead.
      AuthFlowNavigator.navigate(this.activity, 2);
   }
}
