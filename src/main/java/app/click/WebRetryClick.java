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
      WebActivity webActivity = this.activity;
      // Loads the stored url again, then swaps the error item for the loading item.
      webActivity.webView.loadUrl(webActivity.url);
      webActivity.loadPart.findViewById(R.id.load_error_item).setVisibility(8);
      webActivity.loadPart.findViewById(R.id.load_item).setVisibility(0);
   }
}
