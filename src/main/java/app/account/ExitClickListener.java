package app.account;

import android.view.View;

import app.camera.LoginStore;

/**
 * Logs out: the stored login is cleared and the tab shows its logged-out state.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final MineFragment owner;

    public ExitClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        LoginStore.clearLogin();
        owner.updateUserInfo();
    }
}
