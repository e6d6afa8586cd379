/*
 * Shows a full-screen list of banks taken from items, which the caller fills, and reports a tap
 * through listener after closing. selected outlives each showing, so reopening the popup marks the
 * previous choice. showAtLocation resets nothing and never calls notifyDataSetChanged; the adapter
 * reads items whenever it counts or binds rows.
 */
package app.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.ValueBean;

import java.util.List;

public class BankPickerPopup extends PopupWindow {
    public OnBankPickedListener listener = null;
    public BaseAdapter adapter;
    public Context context;
    /**
     * Read directly by BankPickerAdapter; null shows an empty list.
     */
    public List<ValueBean> items = null;
    public ListView listView;
    /**
     * Last picked bank, compared by value whenever rows are drawn.
     */
    public ValueBean selected;

    public interface OnBankPickedListener {
        void onItemPicked(ValueBean valueBean);
    }

    @Override // android.widget.PopupWindow
    public void dismiss() {
        super.dismiss();
    }

    @Override // android.widget.PopupWindow
    public void showAtLocation(View view, int gravity, int x, int y) {
        super.showAtLocation(view, gravity, x, y);
    }

    public BankPickerPopup(Context context) {
        super(context);
        this.context = context;
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.popup_bank_picker_layout, null);
        setContentView(viewGroup);
        // -1 is MATCH_PARENT, so the popup fills the window; a click on the root view dismisses
        // it.
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BankPickerPopup.this.onBackgroundClick(view);
            }
        });
        viewGroup.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BankPickerPopup.this.onCancelClick(view);
            }
        });
        this.listView = (ListView) viewGroup.findViewById(R.id.listView);
        BankPickerAdapter bankPickerAdapter = new BankPickerAdapter(this);
        this.adapter = bankPickerAdapter;
        this.listView.setAdapter(bankPickerAdapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
                BankPickerPopup.this.onItemClick(adapterView, view, i, j);
            }
        });
    }

    public void onBackgroundClick(View view) {
        super.dismiss();
    }

    public void onCancelClick(View view) {
        super.dismiss();
    }

    /**
     * The choice is stored and the popup closed before the listener runs; a position past the end
     * of items stores null and passes it on.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.selected = (ValueBean) this.adapter.getItem(i);
        super.dismiss();
        if (this.listener != null) {
            this.listener.onItemPicked(this.selected);
        }
    }
}
