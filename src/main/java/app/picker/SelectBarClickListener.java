/*
 * Lets the user step back by tapping a select bar: that bar's level becomes current and deeper
 * choices are cleared, while the tapped bar keeps its own choice and stays visible.
 */
package app.picker;

import android.view.View;

import com.cashloan.temanprima.R;

public final class SelectBarClickListener implements View.OnClickListener {
    public final AddressPickerPopup picker;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddressPickerPopup addressPickerPopup = this.picker;
        int id = view.getId();
        // Example: tapping the city bar sets level 1 and clears district and street, then
        // loadItems shows the chosen province's cities again. Any other id changes nothing, but
        // the bars and list are still refreshed.
        if (id == R.id.select_bar1) {
            addressPickerPopup.level = 0;
            addressPickerPopup.city = null;
            addressPickerPopup.district = null;
            addressPickerPopup.street = null;
        } else if (id == R.id.select_bar2) {
            addressPickerPopup.level = 1;
            addressPickerPopup.district = null;
            addressPickerPopup.street = null;
        } else if (id == R.id.select_bar3) {
            addressPickerPopup.level = 2;
            addressPickerPopup.street = null;
        }
        addressPickerPopup.refreshSelectBars();
        addressPickerPopup.loadItems();
    }

    public SelectBarClickListener(AddressPickerPopup addressPickerPopup) {
        this.picker = addressPickerPopup;
    }
}
