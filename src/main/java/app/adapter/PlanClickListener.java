/*
 * Holds the PlanAdapter and row position for a plan row tap; onClick reads neither field.
 */
package app.adapter;

import android.view.View;

public class PlanClickListener implements View.OnClickListener {

    public final PlanAdapter adapter;
    public final int position;

    public PlanClickListener(PlanAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Plan items take no action on click
    }
}
