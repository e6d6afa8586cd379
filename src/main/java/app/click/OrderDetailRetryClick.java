/*
 * Retry for the order detail screen's load failure: it swaps the error item in loadPart for the
 * loading item, then calls loadDetail to fetch the order again.
 */
package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.OrderDetailActivity;

public final class OrderDetailRetryClick implements View.OnClickListener {
   public final OrderDetailActivity activity;

   public OrderDetailRetryClick(OrderDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
      activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
      activity.loadDetail();
   }
}
