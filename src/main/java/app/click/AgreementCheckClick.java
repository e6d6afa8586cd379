/*
 * Toggles the login screen's agreement checkbox: each click flips agreementChecked and then
 * redraws agreementButton with the check or uncheck icon.
 */
package app.click;

import android.view.View;
import android.widget.ImageView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.UserLoginActivity;

public final class AgreementCheckClick implements View.OnClickListener {
   public final UserLoginActivity activity;

   public AgreementCheckClick(UserLoginActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // XOR with true inverts the flag, so false becomes true and true becomes false; the icon
      // choice below reads the new value, so this step must come first.
      activity.agreementChecked ^= true;
      ImageView button = activity.agreementButton;
      int icon = activity.agreementChecked ? R.drawable.check_icon : R.drawable.uncheck_icon;
      button.setImageResource(icon);
   }
}
