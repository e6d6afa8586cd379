/*
 * Click handler that passes its AuthPart6Activity to AuthFlowNavigator.navigate. The next screen
 * is chosen by the navigator, not in this class.
 */
package app.click;

import android.view.View;

import app.camera.AuthFlowNavigator;
import com.belvalia.temanprima.activity.AuthPart6Activity;

public final class AuthPart6SubmitClick implements View.OnClickListener {
   public final AuthPart6Activity activity;

   public AuthPart6SubmitClick(AuthPart6Activity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Passes 0 to the navigator, as the auth callbacks do after a successful submit.
      AuthFlowNavigator.navigate(this.activity, 0);
   }
}
