/*
 * Handles a tap on an amount row. It reads the option at the tapped position from the activity's
 * amountOptions, not from the adapter's items, so the two lists must stay index-aligned. An
 * optional amount becomes the activity's selection and updates the apply amount, the
 * expected-amount tip, the adapter highlight and the increase-credit tip. A tap on any other
 * option shows a short toast.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.company.CompanyLoanOptionsSelectListener;
import com.belvalia.temanprima.bean.OptionBean;

public class AmountClickListener implements View.OnClickListener {

    public final AmountAdapter adapter;
    public final int position;

    public AmountClickListener(AmountAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // With no selectListener set, the tap does nothing.
        if (adapter.selectListener != null) {
            CompanyLoanOptionsSelectListener listener
                    = (CompanyLoanOptionsSelectListener) adapter.selectListener;
            OptionBean.OptionListBean optionListBean = listener.activity.amountOptions.get(position);
            if (optionListBean.isOptional()) {
                listener.activity.selectedAmountIndex = position;
                listener.activity.binding.applyAmount
                        .setText(String.valueOf(optionListBean.getOptionAmount()));
                listener.activity.binding.realAmountTip
                        .setText(String.format(listener.activity.getString(R.string.expect_amount_tip),
                                String.valueOf(optionListBean.getOptionAmount())));
                // The adapter keeps its own copy of the index, so it is copied over before the
                // full rebind that moves the highlight.
                listener.activity.amountAdapter.selectedIndex = listener.activity.selectedAmountIndex;
                listener.activity.amountAdapter.notifyDataSetChanged();
                // The tip shows the next amount option, capped at the last one
                int increase = position + 1;
                // Example: with 4 options and a tap at position 3, increase becomes 4, is clamped
                // to 3, and the tip repeats the tapped amount.
                if (increase
                        >= listener.activity
                        .amountOptions.size()) {
                    increase = listener.activity
                            .amountOptions.size()
                            - 1;
                }
                listener.activity.binding.increaseCreditTv.setText(String.format(listener.activity.getString(R.string.increase_credit_tip)
                        , listener.activity
                                .amountOptions.get(increase)
                                .getOptionAmount()));
            } else {
                Toast.makeText(listener.activity, R.string.apply_limit, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
