/*
 * Holds the OrderAdapter and the row position for an order tap; onClick reads neither field.
 */
package app.adapter;

import android.view.View;

public class OrderClickListener implements View.OnClickListener {

    public final OrderAdapter adapter;
    public final int position;

    public OrderClickListener(OrderAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Order items take no action on click
    }
}
