/*
 * Receives the bank chosen in the picker opened by Auth3PickerClick and stores it in the
 * activity's bank item, where BankAuthSubmitClick later reads it back with getContent.
 */
package app.listeners.company;

import com.belvalia.temanprima.activity.company.CompanyAuth3Activity;
import com.belvalia.temanprima.bean.ValueBean;

import app.dialog.OptionPickerDialog;

public final class Auth3PickerListener implements OptionPickerDialog.OptionPickerListener {
    public final CompanyAuth3Activity activity;

    public Auth3PickerListener(CompanyAuth3Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onOptionPicked(int tag, ValueBean item) {
        // The tag is not used; only the item is kept.
        activity.bankItem.setContent(item);
    }
}
