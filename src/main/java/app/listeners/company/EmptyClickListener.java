/*
 * Provides one shared click listener, INSTANCE, whose click only tests HomeFragment.hotlineNumber
 * for emptiness and changes no view or field.
 */
package app.listeners.company;

import android.text.TextUtils;
import android.view.View;

import app.account.HomeFragment;

public final class EmptyClickListener implements View.OnClickListener {

    /**
     * 实例
     */
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public void onClick(View view) {
        TextUtils.isEmpty(HomeFragment.hotlineNumber);
    }

}
