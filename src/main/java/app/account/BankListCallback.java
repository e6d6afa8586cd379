/*
 * Handles the reply to a bank-list request for HomeFragment. It hides the submit spinner, turns
 * the "ret" string array into ValueBean items keyed by their index, and shows the owner's
 * BankPickerPopup anchored to the bottom of loanCard. The popup is built once and reused, so later
 * replies only swap its items. On error the spinner is hidden and the message is shown as a toast.
 */
package app.account;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.belvalia.temanprima.bean.ValueBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClient;
import app.picker.BankPickerPopup;

public class BankListCallback implements ApiClient.ApiCallback {

    public final HomeFragment owner;

    public BankListCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        owner.submitLoadPart.setVisibility(View.GONE);
        List<ValueBean> list = new ArrayList<>();
        try {
            // A null "ret" gives an empty list, so the picker still opens, with no entries.
            JSONArray jsonArray = jsonObject.isNull("ret") ? null : jsonObject.getJSONArray("ret");
            int length = jsonArray == null ? 0 : jsonArray.length();
            for (int i = 0; i < length; i++) {
                String method = jsonArray.getString(i);
                // Keys are the array positions as text, e.g. ["A","B"] becomes ("0","A") and
                // ("1","B").
                list.add(new ValueBean(i + "", method));
            }
        } catch (JSONException e) {

        }

        // The picker is built on first use, with RepayBankPickedListener receiving the chosen
        // bank.
        if (owner.bankPicker == null) {
            owner.bankPicker = new BankPickerPopup(owner.context);
            owner.bankPicker.listener = new RepayBankPickedListener(owner);
        }

        owner.bankPicker.items = list;
        // The items are replaced first, then the adapter is told to redraw before the popup is
        // shown.
        owner.bankPicker.adapter.notifyDataSetChanged();
        owner.bankPicker.showAtLocation(owner.loanCard, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onError(String string) {
        owner.submitLoadPart.setVisibility(View.GONE);
        Toast.makeText(owner.context, string, Toast.LENGTH_SHORT).show();
    }
}
