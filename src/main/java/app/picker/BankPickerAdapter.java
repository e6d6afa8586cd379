/*
 * Feeds the bank picker's list from popup.items and marks each row whose value text equals the
 * current selection's value, so rows sharing a name are all marked.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.ValueBean;

public class BankPickerAdapter extends BaseAdapter {
    public final BankPickerPopup popup;

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // Row position doubles as the id.
        return i;
    }

    public BankPickerAdapter(BankPickerPopup bankPickerPopup) {
        this.popup = bankPickerPopup;
    }

    @Override // android.widget.Adapter
    public ValueBean getItem(int i) {
        // A null list or a position past its end gives null.
        if (this.popup.items == null || i >= this.popup.items.size()) {
            return null;
        }
        return this.popup.items.get(i);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        if (this.popup.items == null) {
            return 0;
        }
        return this.popup.items.size();
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ValueBean item = getItem(i);
        if (view == null) {
            view = LayoutInflater.from(this.popup.context).inflate(R.layout.popup_bank_picker_listview_item, null);
        }
        ((TextView) view.findViewById(androidx.loader.R.id.text)).setText(item.value);
        // Both branches set the check image, because a reused row keeps the state of its last
        // bind; item.value must be non-null for the comparison.
        if (this.popup.selected == null || !item.value.equals(this.popup.selected.value)) {
            view.findViewById(R.id.check_image).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.check_image).setVisibility(View.VISIBLE);
        }
        return view;
    }
}
