/*
 * Parses the company loan options reply into OptionBean periods and fills
 * CompanyLoanOptionsActivity with them. Each entry of the "ret" array becomes one period, and each
 * period carries its own amount list. On success the selection is reset to the first period and
 * its first amount before the view is redrawn. An empty result is treated as a load error, which
 * shows the retry item that OptionsRetryClick acts on.
 */
package app.listeners.company;

import android.view.View;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.google.gson.Gson;
import com.belvalia.temanprima.activity.company.CompanyLoanOptionsActivity;
import com.belvalia.temanprima.bean.OptionBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClient;

public class LoanOptionsLoadCallback implements ApiClient.ApiCallback {
    public final CompanyLoanOptionsActivity activity;

    public LoanOptionsLoadCallback(CompanyLoanOptionsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(JSONObject response) {
        // The loading part is hidden up front and shown again only by onError.
        activity.loadPartView.setVisibility(View.GONE);
        if (response == null) return;

        JSONArray periodArray;
        ArrayList<OptionBean> periodOptions = new ArrayList<>();

        try {
            periodArray = response.getJSONArray("ret");
            Gson gson = new Gson();
            int arrayLength = periodArray == null ? 0 : periodArray.length();
            for (int i = 0; i < arrayLength; i++) {
                periodOptions.add(gson.fromJson(periodArray.getJSONObject(i).toString(), OptionBean.class));
            }
        } catch (JSONException e) {
            // keep the options parsed so far
        }
        // With no period there is nothing to pick; the error item offers a retry.
        if (periodOptions.isEmpty()) {
            onError(activity.getString(R.string.load_error));
            return;
        }
        // Both indexes go back to 0 because the new lists may be shorter than the old ones, and
        // OptionsNextClick indexes into them directly.
        activity.selectedAmountIndex = 0;
        activity.selectedPeriodIndex = 0;
        activity.periodOptions = periodOptions;
        activity.amountOptions = periodOptions.get(0).getOptionList();
        activity.updateView();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        activity.loadPartView.setVisibility(View.VISIBLE);
        activity.loadPartView.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
        activity.loadPartView.findViewById(R.id.load_item).setVisibility(View.GONE);
    }
}
