/*
 * Handles the extension-list response on the extension screen: it hides the loading panel, turns
 * the returned strings into picker items and shows the reused bank picker at the bottom of the
 * screen. On error it hides the panel and toasts the message.
 */
package app.click;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.belvalia.temanprima.activity.GetExtendActivity;
import com.belvalia.temanprima.bean.ValueBean;
import app.network.ApiClient;
import app.picker.BankPickerPopup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取展期列表回调
 */
public class ExtendListCallback implements ApiClient.ApiCallback {

    private final GetExtendActivity activity;

    public ExtendListCallback(GetExtendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject ret) {
        activity.submitLoadPart.setVisibility(View.GONE);

        ArrayList<ValueBean> items = new ArrayList<>();

        try {
            // isNull is true for a missing key as well as a JSON null, so either case gives zero
            // items and the picker still opens, empty.
            JSONArray itemArr = ret.isNull("ret") ? null : ret.getJSONArray("ret");
            int itemNum = null == itemArr ? 0 : itemArr.length();
            for (int i = 0; i < itemNum; i++) {
                String itemName = itemArr.getString(i);
                // Each key is the item's index as text; for ["A", "B"] the items are ("0", "A")
                // and ("1", "B").
                items.add(new ValueBean("" + i, itemName));
            }
        } catch (JSONException e) {
            // 忽略错误
        }

        // 打开展期选择领域
        if (null == activity.bankPicker) {
            // Created once and kept on the activity, so later responses reuse the same popup and
            // listener.
            activity.bankPicker = new BankPickerPopup(activity);
            activity.bankPicker.listener = new GetExtendRepayCallback(activity);
        }
        BankPickerPopup picker = activity.bankPicker;
        picker.items = items;
        picker.adapter.notifyDataSetChanged();
        activity.bankPicker.showAtLocation(activity.confirmButton, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onError(String error) {
        activity.submitLoadPart.setVisibility(View.GONE);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

}
