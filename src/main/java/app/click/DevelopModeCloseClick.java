/*
 * Turns developer mode off: the isDevelopModeOpen flag in the develop_mode_info preferences is
 * written as false, the in-memory DevelopModeStore.info is cleared, and the activity closes.
 */
package app.click;

import android.view.View;

import app.camera.DevelopModeStore;
import com.belvalia.temanprima.activity.DevelopModeActivity;
import com.belvalia.temanprima.application.MyApplication;

public final class DevelopModeCloseClick implements View.OnClickListener {
   public final DevelopModeActivity activity;

   public DevelopModeCloseClick(DevelopModeActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Mode 0 is MODE_PRIVATE; apply stores the change in memory at once and writes it to disk in
      // the background.
      MyApplication.instance.getSharedPreferences("develop_mode_info", 0).edit().putBoolean("isDevelopModeOpen", false).apply();
      DevelopModeStore.info = null;
      activity.finish();
   }
}
