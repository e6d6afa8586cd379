/*
 * Forwards a tap on an expandable plan row to the adapter's selectListener as onItemClick, with
 * the position captured at bind time.
 */
package app.adapter;

import android.view.View;

public class PlanExpandClickListener implements View.OnClickListener {

    public final ExpandablePlanAdapter adapter;
    public final int position;

    public PlanExpandClickListener(ExpandablePlanAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // When no listener is set, the tap is dropped.
        if (adapter.selectListener != null) {
            adapter.selectListener.onItemClick(position);
        }
    }
}
