package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.ValueBean;

import java.util.List;

/**
 * One-column option list. A tap highlights a row; confirm hands the tag given to setOptions and
 * the highlighted option (null for an empty list) to the listener and closes the dialog.
 */
public class OptionPickerDialog extends Dialog {

    public interface OptionPickerListener {
        void onOptionPicked(int tag, ValueBean value);
    }

    public OptionPickerListener listener;
    public List<ValueBean> items;
    public int selectedIndex = 0;
    private int tag;
    public ArrayAdapter<String> adapter;
    private ListView listView;

    public OptionPickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_option_picker_layout);
        listView = (ListView) findViewById(R.id.option_list);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onOptionPicked(tag, items == null || items.isEmpty() ? null : items.get(selectedIndex));
            }
        });
        refresh();
    }

    /**
     * Shows options with the first one highlighted; tag comes back unchanged in onOptionPicked.
     */
    public void setOptions(List<ValueBean> options, int tag) {
        this.items = options;
        this.tag = tag;
        this.selectedIndex = 0;
        refresh();
    }

    /**
     * Reloads the rows from items; does nothing before the dialog is first shown.
     */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        if (items != null) {
            for (ValueBean item : items) {
                adapter.add(item.value);
            }
        }
        listView.setItemChecked(selectedIndex, true);
    }
}
