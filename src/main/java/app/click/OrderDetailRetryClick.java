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
      OrderDetailActivity detailActivity = this.activity;
      // The error item is hidden and the loading item shown before loadDetail runs, so the retry
      // shows progress.
      detailActivity.loadPart.findViewById(R.id.load_error_item).setVisibility(8);
      detailActivity.loadPart.findViewById(R.id.load_item).setVisibility(0);
      detailActivity.loadDetail();
   }
}
