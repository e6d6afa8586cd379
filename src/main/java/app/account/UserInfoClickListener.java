/*
 * Click handler that asks LoginStore about the login state on every click. When logged out, it
 * starts UserLoginActivity from the owning MineFragment.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.UserLoginActivity;

import app.camera.LoginStore;

/**
 * The account header: opens the login screen while logged out, and does nothing once logged in.
 */
public final class UserInfoClickListener implements View.OnClickListener {
    public final MineFragment owner;

    public UserInfoClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!LoginStore.isLoggedIn()) {
            // getActivity() supplies the intent's context, while the fragment itself starts the
            // new activity.
            owner.startActivity(new Intent(owner.getActivity(), UserLoginActivity.class));
        }
    }
}
