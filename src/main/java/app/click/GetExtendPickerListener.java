/*
 * Stores the repayment type picked in a dialog on the activity and shows its value; a null pick
 * clears the selection and shows the please-pick prompt instead.
 */
package app.click;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.GetExtendActivity;
import com.belvalia.temanprima.bean.ValueBean;

import app.dialog.OptionPickerDialog;

public final class GetExtendPickerListener implements OptionPickerDialog.OptionPickerListener {
    public final GetExtendActivity activity;

    @Override
    public final void onOptionPicked(int which, ValueBean bean) {
        activity.selectedRepayType = bean;
        activity.repayTypeValueView.setText(bean == null ? activity.getString(R.string.please_picker) : bean.value);
    }

    public GetExtendPickerListener(GetExtendActivity activity) {
        this.activity = activity;
    }
}
