/*
 * Handles a click that requests the bank list for the chosen repayment type. It asks the user to
 * pick a type first if none is selected. Otherwise it shows the loading view and posts the type's
 * key, and BankListCallback handles the reply.
 */
package app.account;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClient;

public final class RepayBankClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public RepayBankClickListener(HomeFragment home) {
        this.owner = home;
    }

    public final void onClick(View view) {
        HomeFragment home = this.owner;
        // With no type chosen the dialog opens instead, and no request is sent or loading view
        // shown.
        if (home.selectedRepayType == null) {
            home.showRepayTypeDialog();
            return;
        }
        home.submitLoadPart.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        try {
            object.put("type", home.selectedRepayType.key);
        }
        catch (JSONException e) {
        }
        // BankListCallback receives the HomeFragment, presumably to hide the loading view and show
        // the result.
        ApiClient.post("/loan/get_repay_bank_list", object.toString(), new BankListCallback(home), false);
    }
}
