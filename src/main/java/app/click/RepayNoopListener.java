/*
 * Stateless click handler shared through INSTANCE. Its onClick reads HomeFragment.hotlineNumber
 * only through TextUtils.isEmpty.
 */
package app.click;

import android.text.TextUtils;
import android.view.View;


import app.account.HomeFragment;

public final class RepayNoopListener implements View.OnClickListener {
    /**
     * Shared instance. It holds no activity, so one object can serve any view.
     */
    public static final RepayNoopListener INSTANCE = new RepayNoopListener();

    @Override
    public final void onClick(View view) {
        // Values are read but not acted on.
        TextUtils.isEmpty(HomeFragment.hotlineNumber);
    }
}
