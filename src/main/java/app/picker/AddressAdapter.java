/*
 * Feeds the address picker's ListView from the picker's currentItems, reading that field on every
 * call, so the swap followed by notifyDataSetChanged in loadItems is enough to redraw it.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.ValueBean;

public class AddressAdapter extends BaseAdapter {
    public final AddressPickerPopup picker;

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // Row position doubles as the id.
        return i;
    }

    public AddressAdapter(AddressPickerPopup addressPickerPopup) {
        this.picker = addressPickerPopup;
    }

    @Override // android.widget.Adapter
    public ValueBean getItem(int i) {
        // Unloaded or out-of-range positions give null rather than throwing.
        if (this.picker.currentItems == null || i >= this.picker.currentItems.size()) {
            return null;
        }
        return this.picker.currentItems.get(i);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // Zero rows while the current level's list is still being fetched.
        if (this.picker.currentItems == null) {
            return 0;
        }
        return this.picker.currentItems.size();
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ValueBean item = getItem(i);
        if (view == null) {
            // Rows are inflated once and reused; only the text is reset on each bind.
            view = LayoutInflater.from(this.picker.context).inflate(R.layout.popup_detail_address_picker_listview_item, null);
        }
        ((TextView) view.findViewById(androidx.loader.R.id.text)).setText(item.value);
        return view;
    }
}
