/*
 * Click listener that closes the screen by finishing the context it was given. That context must
 * be an Activity, or the cast in onClick throws a ClassCastException.
 */
package app.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
    public final Context context;

    public ExitClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        ((Activity) context).finish();
    }
}
