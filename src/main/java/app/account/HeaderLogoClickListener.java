package app.account;

import android.view.View;

import com.belvalia.temanprima.application.MyApplication;
import com.belvalia.temanprima.bean.DevelopModeInfo;

import app.camera.DevelopModeStore;

/**
 * The developer-mode switch: five quick taps on the logo turn developer mode on, and the developer
 * settings row appears. The flag is saved, so MyApplication turns it on again at the next start.
 */
public final class HeaderLogoClickListener implements View.OnClickListener {
    /** Taps needed in a row. */
    public static final int TAPS = 5;
    /** Longest pause between two taps of a row, in milliseconds. */
    public static final long TAP_INTERVAL = 1000;

    public final MineFragment owner;

    public HeaderLogoClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // A slow tap starts a new row.
        if (now - DevelopModeStore.timestamp > TAP_INTERVAL) {
            DevelopModeStore.counter = 0;
        }
        DevelopModeStore.timestamp = now;
        DevelopModeStore.counter++;
        if (DevelopModeStore.counter < TAPS || DevelopModeStore.info != null) {
            return;
        }
        DevelopModeStore.counter = 0;
        DevelopModeStore.info = new DevelopModeInfo();
        MyApplication.instance.getSharedPreferences("develop_mode_info", 0).edit().putBoolean("isDevelopModeOpen", true).apply();
        owner.updateUserInfo();
    }
}
