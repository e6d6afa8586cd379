/*
 * Retries a failed page in WebActivity by loading its stored url into webView again, then hiding
 * the error item and showing the loading item in loadPart.
 */
package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.WebActivity;

public final class WebRetryClick implements View.OnClickListener {
   public final WebActivity activity;

   public WebRetryClick(WebActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.webView.loadUrl(activity.url);
      activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
      activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
   }
}
