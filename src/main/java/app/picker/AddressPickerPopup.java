/*
 * Drives a full-screen, four-step region picker: province, then city, district and street, with
 * level (0 to 3) naming the step whose list is on screen. loadItems takes the list for the current
 * level from regionCache, keyed by the parent choice's key with "0" for the top level. When that
 * list is missing or empty, it shows the loading part and asks the server through
 * RegionListCallback, which fills the cache and calls loadItems again. Item taps store a choice
 * and step down a level, the select bars show earlier choices and step back up through
 * SelectBarClickListener, and the street tap reports all four values to listener.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.ValueBean;

import app.util.LocationUtils;

import app.network.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressPickerPopup extends PopupWindow {
    /**
     * When null, picking a street neither reports it nor closes the popup.
     */
    public OnAddressPickedListener listener = null;
    public ViewGroup barCity;
    public ViewGroup barDistrict;
    public ViewGroup barProvince;
    public ViewGroup barStreet;
    public BaseAdapter adapter;
    public Context context;
    /**
     * The list the adapter draws; it refers to a cached list, or is null while loading.
     */
    public List<ValueBean> currentItems = null;
    public ValueBean district;
    /**
     * Kept across showings, so a parent's children are fetched again only when no non-empty list
     * is stored for its key.
     */
    public Map<String, List<ValueBean>> regionCache = new HashMap();
    public int level = 0;
    public ValueBean province = null;
    public ValueBean city = null;
    /**
     * Holds the loading row, the error row and its retry button, toggled here and in
     * RegionListCallback.
     */
    public View loadPart = null;
    public ListView listView = null;
    public ValueBean street = null;

    public interface OnAddressPickedListener {
        void onAddressPicked(ValueBean province, ValueBean city, ValueBean district, ValueBean street);
    }

    @Override // android.widget.PopupWindow
    public void dismiss() {
        super.dismiss();
    }

    @Override // android.widget.PopupWindow
    public void showAtLocation(View view, int gravity, int x, int y) {
        super.showAtLocation(view, gravity, x, y);
        // Every showing starts again from the province list with no selection, while cached lists
        // stay.
        this.level = 0;
        this.province = null;
        this.city = null;
        this.district = null;
        this.street = null;
        refreshSelectBars();
        loadItems();
    }

    /**
     * context must be an Activity, because the label width below is worked out from the screen
     * width by casting it.
     */
    public AddressPickerPopup(Context context) {
        super(context);
        this.context = context;
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.popup_detail_address_picker_layout, null);
        setContentView(viewGroup);
        // -1 is MATCH_PARENT, so the popup fills the window; the root view's click listener below
        // dismisses it.
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AddressPickerPopup.this.onBackgroundClick(view);
            }
        });
        viewGroup.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AddressPickerPopup.this.onCancelClick(view);
            }
        });
        View loadView = viewGroup.findViewById(R.id.load_part);
        this.loadPart = loadView;
        loadView.findViewById(R.id.load_retry).setOnClickListener(new RetryClickListener(this));
        this.listView = (ListView) viewGroup.findViewById(R.id.listView);
        this.barProvince = (ViewGroup) viewGroup.findViewById(R.id.select_bar1);
        this.barCity = (ViewGroup) viewGroup.findViewById(R.id.select_bar2);
        this.barDistrict = (ViewGroup) viewGroup.findViewById(R.id.select_bar3);
        this.barStreet = (ViewGroup) viewGroup.findViewById(R.id.select_bar4);
        // Screen width minus 45dp; each bar label may take half of it
        int availableWidth = LocationUtils.getScreenWidth((Activity) this.context) - LocationUtils.dpToPx(this.context, 45.0f);
        ((TextView) this.barProvince.getChildAt(0)).setMaxWidth(availableWidth / 2);
        ((TextView) this.barCity.getChildAt(0)).setMaxWidth(availableWidth / 2);
        ((TextView) this.barDistrict.getChildAt(0)).setMaxWidth(availableWidth / 2);
        ((TextView) this.barStreet.getChildAt(0)).setMaxWidth(availableWidth / 2);
        // Only the first three bars get the listener; the street bar is shown but does nothing
        // when tapped.
        SelectBarClickListener selectBarClickListener = new SelectBarClickListener(this);
        this.barProvince.setOnClickListener(selectBarClickListener);
        this.barCity.setOnClickListener(selectBarClickListener);
        this.barDistrict.setOnClickListener(selectBarClickListener);
        AddressAdapter addressAdapter = new AddressAdapter(this);
        this.adapter = addressAdapter;
        this.listView.setAdapter(addressAdapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
                AddressPickerPopup.this.onItemClick(adapterView, view, i, j);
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
     * Example: at level 0, tapping a province stores it and sets level 1, and loadItems then loads
     * that province's cities. At level 3 the level stays 3 and the street is stored; with a
     * listener set the popup closes, yet the bar refresh and the list reload below still run.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ValueBean item = (ValueBean) this.adapter.getItem(i);
        int currentLevel = this.level;
        if (currentLevel == 0) {
            this.level = 1;
            this.province = item;
        } else if (currentLevel == 1) {
            this.level = 2;
            this.city = item;
        } else if (currentLevel == 2) {
            this.level = 3;
            this.district = item;
        } else if (currentLevel == 3) {
            this.level = 3;
            this.street = item;
            if (this.listener != null) {
                this.listener.onAddressPicked(this.province, this.city, this.district, item);
                super.dismiss();
            }
        }
        refreshSelectBars();
        loadItems();
    }

    /**
     * Level 0 reads the cache under "0"; levels 1 to 3 use the key of the choice one level up,
     * which must be non-null. The last else-if branch runs only for a level outside 0 to 3.
     */
    public final void loadItems() {
        String parentKey;
        List<ValueBean> list;
        int currentLevel = this.level;
        if (currentLevel == 0) {
            parentKey = "0";
            list = this.regionCache.get("0");
        } else if (currentLevel == 1) {
            list = getItemsFor(this.province.key);
            parentKey = this.province.key;
        } else if (currentLevel == 2) {
            list = getItemsFor(this.city.key);
            parentKey = this.city.key;
        } else if (currentLevel != 3) {
            list = null;
            parentKey = "0";
        } else {
            list = getItemsFor(this.district.key);
            parentKey = this.district.key;
        }
        // A missing or empty list shows the spinner row, hides the error row and sends
        // {"id":"<parentKey>"} to the region endpoint; the answer arrives later in
        // RegionListCallback.
        if (list == null || list.size() == 0) {
            this.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
            this.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
            this.loadPart.setVisibility(View.VISIBLE);
            ApiClient.post("/user/get_region_list", "{\"id\":\"" + parentKey + "\"}", new RegionListCallback(this, parentKey), false);
        } else {
            this.loadPart.setVisibility(View.GONE);
        }
        // Assigned even when null, so the list empties while the request is outstanding.
        this.currentItems = list;
        this.adapter.notifyDataSetChanged();
    }

    public final List<ValueBean> getItemsFor(String key) {
        return this.regionCache.get(key);
    }

    /**
     * A bar is hidden while its value is null; otherwise child 0 shows the chosen name and child 1
     * is visible only on the bar matching level, INVISIBLE elsewhere so it keeps its space. For
     * example, after tapping the city bar, level is 1 and child 1 shows only on the city bar.
     */
    public final void refreshSelectBars() {
        if (this.province == null) {
            this.barProvince.setVisibility(View.GONE);
        } else {
            this.barProvince.setVisibility(View.VISIBLE);
            ((TextView) this.barProvince.getChildAt(0)).setText(this.province.value);
            this.barProvince.getChildAt(1).setVisibility(this.level == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (this.city == null) {
            this.barCity.setVisibility(View.GONE);
        } else {
            this.barCity.setVisibility(View.VISIBLE);
            ((TextView) this.barCity.getChildAt(0)).setText(this.city.value);
            this.barCity.getChildAt(1).setVisibility(this.level == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        if (this.district == null) {
            this.barDistrict.setVisibility(View.GONE);
        } else {
            this.barDistrict.setVisibility(View.VISIBLE);
            ((TextView) this.barDistrict.getChildAt(0)).setText(this.district.value);
            this.barDistrict.getChildAt(1).setVisibility(this.level == 2 ? View.VISIBLE : View.INVISIBLE);
        }
        if (this.street == null) {
            this.barStreet.setVisibility(View.GONE);
            return;
        }
        this.barStreet.setVisibility(View.VISIBLE);
        ((TextView) this.barStreet.getChildAt(0)).setText(this.street.value);
        this.barStreet.getChildAt(1).setVisibility(this.level == 3 ? View.VISIBLE : View.INVISIBLE);
    }
}
