/*
 * Opens the help web page from the advance-repayment screen: each click builds an Intent for
 * WebActivity, puts the help page address under the "url" extra and starts it from the held
 * activity.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.AdvanceRepayActivity;
import com.belvalia.temanprima.activity.WebActivity;

public final class AdvanceRepayHelpClick implements View.OnClickListener {
   public final AdvanceRepayActivity activity;

   public AdvanceRepayHelpClick(AdvanceRepayActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(activity, WebActivity.class);
      intent.putExtra("url", "https://app.example/h5/help");
      activity.startActivity(intent);
   }
}
