/*
 * Switches the main screen to tab 2 by calling selectTab(2) on the held MainActivity; the clicked
 * view is not used.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.MainActivity;

public final class MainTabSecondClick implements View.OnClickListener {
   public final MainActivity activity;

   public MainTabSecondClick(MainActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.selectTab(2);
   }
}
