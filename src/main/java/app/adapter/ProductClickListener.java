/*
 * Click listener for a product row. It stores the adapter and the row position captured at bind
 * time, but its own click handler reads neither.
 */
package app.adapter;

import android.view.View;

public class ProductClickListener implements View.OnClickListener {
    public final int position;
    public final ProductAdapter adapter;

    public ProductClickListener(ProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Item clicks have no action.
    }
}
