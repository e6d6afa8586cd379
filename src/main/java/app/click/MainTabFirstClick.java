/*
 * Switches the main screen to tab 1 by calling selectTab(1) on the held MainActivity; the clicked
 * view is not used.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.MainActivity;

public final class MainTabFirstClick implements View.OnClickListener {
   public final MainActivity activity;

   public MainTabFirstClick(MainActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.selectTab(1);
   }
}
