/*
 * Opens the extension screen once a bank is picked, passing the repay type key, order number and
 * the bank's value as extras; a null pick does nothing.
 */
package app.click;

import android.content.Intent;

import com.belvalia.temanprima.activity.ExtendActivity;
import com.belvalia.temanprima.activity.GetExtendActivity;
import com.belvalia.temanprima.bean.ValueBean;

import app.picker.BankPickerPopup;

public final class GetExtendRepayCallback implements BankPickerPopup.OnBankPickedListener {
    public final GetExtendActivity activity;

    @Override
    public final void onItemPicked(ValueBean picked) {
        if (picked != null) {
            Intent intent = new Intent(activity, ExtendActivity.class);
            // Requires selectedRepayType to have been set by the repay type picker before a bank
            // is picked.
            intent.putExtra("repay_type", activity.selectedRepayType.key);
            intent.putExtra("order_no", activity.orderNo);
            intent.putExtra("repay_bank", picked.value);
            activity.startActivity(intent);
        }
    }

    public GetExtendRepayCallback(GetExtendActivity activity) {
        this.activity = activity;
    }
}
