/*
 * Receives one region-list reply for a given parent key, turns its "ret" array into ValueBeans in
 * the picker's cache and redraws the picker; on error it shows the retry row and a toast.
 */
package app.picker;

import android.view.View;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.ValueBean;

import app.network.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionListCallback implements ApiClient.ApiCallback {
    public final AddressPickerPopup picker;
    /**
     * Parent key of the request, fixed at creation, so a late reply is cached under the right key
     * even if the user has since changed level.
     */
    public final String regionKey;

    public RegionListCallback(AddressPickerPopup addressPickerPopup, String regionKey) {
        this.picker = addressPickerPopup;
        this.regionKey = regionKey;
    }

    @Override // app.network.ApiClient.ApiCallback
    public final void onSuccess(JSONObject json) {
        // With no json or a null ret, the cache is left as it was before the reload.
        if (json != null && !json.isNull("ret")) {
            ArrayList list = null;
            try {
                JSONArray regions = json.getJSONArray("ret");
                if (regions != null && regions.length() != 0) {
                    ArrayList parsed = new ArrayList();
                    for (int i = 0; i < regions.length(); i++) {
                        JSONObject region = regions.getJSONObject(i);
                        // Example: {"id":11,"name":"A"} becomes key "11" and value "A". A parse
                        // failure partway through drops every entry, since list is set only after
                        // the loop, and null is cached.
                        parsed.add(new ValueBean(String.valueOf(region.getInt("id")), region.getString("name")));
                    }
                    list = parsed;
                }
            } catch (JSONException ignored) {
            }
            this.picker.regionCache.put(this.regionKey, list);
        }
        // loadItems redraws whatever level is now current, which may not be the one this reply was
        // for.
        this.picker.loadItems();
        this.picker.loadPart.setVisibility(View.GONE);
    }

    @Override // app.network.ApiClient.ApiCallback
    public final void onError(String message) {
        this.picker.loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
        this.picker.loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
        this.picker.loadPart.setVisibility(View.VISIBLE);
        Toast.makeText(this.picker.context, message, Toast.LENGTH_SHORT).show();
    }
}
