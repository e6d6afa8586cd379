/*
 * Saves or clears the developer proxy from the text input. Empty input removes the stored proxy
 * and clears it in DevelopModeStore.info, while host:port input is saved and split into host and
 * port. A toast reports the result.
 */
package app.click;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.camera.DevelopModeStore;
import com.belvalia.temanprima.activity.DevelopModeActivity;

public final class ProxySaveClick implements View.OnClickListener {
   public final DevelopModeActivity activity;

   public ProxySaveClick(DevelopModeActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      String message;
      String proxy = this.activity.proxyInput.getText().toString();
      if(TextUtils.isEmpty(proxy)) {
         DevelopModeStore.saveInfo("proxy", null);
         DevelopModeStore.info.setProxy(null, null);
         message = "Delete proxy success!";
      }
      else {
         // Expected as host:port
         String[] parts = proxy.split(":");
         // Input with no colon, e.g. "localhost", gives one part and is refused without saving;
         // "localhost:8888" splits into host "localhost" and port "8888".
         if(parts.length < 2) {
            message = "Faild!";
         }
         else {
            DevelopModeStore.saveInfo("proxy", proxy);
            // With extra colons, e.g. "a:b:c", only parts[0] and parts[1] are applied, while the
            // whole string is what gets saved.
            DevelopModeStore.info.setProxy(parts[0], parts[1]);
            message = "Save proxy success!";
         }
      }

      Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
   }

}
