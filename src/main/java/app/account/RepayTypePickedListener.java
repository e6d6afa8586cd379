package app.account;

import android.widget.TextView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.ValueBean;

import app.dialog.OptionPickerDialog;

/**
 * Stores the picked repay type on the fragment and shows it on the loan card. A null pick shows
 * the please_picker prompt.
 */
public final class RepayTypePickedListener implements OptionPickerDialog.OptionPickerListener {

    public final HomeFragment owner;

    public RepayTypePickedListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onOptionPicked(int optionIndex, ValueBean selectedOption) {
        owner.selectedRepayType = selectedOption;
        TextView valueText = (TextView) owner.loanCard.findViewById(R.id.repay_item_value4);
        ValueBean repayType = owner.selectedRepayType;
        valueText.setText(repayType == null ? owner.getString(R.string.please_picker) : repayType.value);
    }
}
