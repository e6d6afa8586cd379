/*
 * Swaps the error row back to the loading row and repeats the picker's current load.
 */
package app.picker;

import android.view.View;

import com.cashloan.temanprima.R;

public final class RetryClickListener implements View.OnClickListener {
    public final AddressPickerPopup picker;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.picker.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        this.picker.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        // loadItems sends the request again, because the failed key still has no non-empty cached
        // list.
        this.picker.loadItems();
    }

    public RetryClickListener(AddressPickerPopup addressPickerPopup) {
        this.picker = addressPickerPopup;
    }
}
