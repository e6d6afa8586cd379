/*
 * Click listener for repayment date rows. It records the adapter and the position captured at bind
 * time; neither field is read by its own click handler.
 */
package app.adapter;

import android.view.View;

public class RepayDateClickListener implements View.OnClickListener {
    public final int position;
    public final RepayDateAdapter adapter;

    public RepayDateClickListener(RepayDateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Item clicks have no action.
    }
}
