package app.click;

import android.text.TextUtils;
import android.view.View;

import app.account.HomeFragment;

/**
 * Shared stateless listener; the one INSTANCE can be attached to any number of views.
 */
public final class EmptyClickListener implements View.OnClickListener {
   public static final EmptyClickListener INSTANCE = new EmptyClickListener();

   @Override
   public final void onClick(View view) {
      // Only reads static state; the click has no visible effect.
      TextUtils.isEmpty(HomeFragment.hotlineNumber);
   }
}
