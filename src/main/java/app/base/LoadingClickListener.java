/*
 * Click listener that passes every click to BaseActivity.showLoading, which creates the dialog
 * once and shows it only if it is hidden.
 */
package app.base;

import android.view.View;

public final class LoadingClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public LoadingClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showLoading();
    }
}
