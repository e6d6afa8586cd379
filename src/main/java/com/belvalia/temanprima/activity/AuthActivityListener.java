package com.belvalia.temanprima.activity;

import app.adapter.AuthAdapter;

/**
 * The auth overview's item listener; AuthClickListener reads the activity from it to open the
 * tapped step.
 */
public final class AuthActivityListener implements AuthAdapter.AuthItemListener {
    public final AuthActivity activity;

    public AuthActivityListener(AuthActivity activity) {
        this.activity = activity;
    }
}
