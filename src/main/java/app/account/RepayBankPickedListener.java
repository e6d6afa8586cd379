/*
 * Reacts to a bank picked in BankPickerPopup by opening the repay screen that fits the current
 * order. It passes the repay type, order number and bank as extras. Nothing happens when the
 * picked item or the owner's homeData is null.
 */
package app.account;

import android.content.Intent;

import com.belvalia.temanprima.activity.AdvanceRepayActivity;
import com.belvalia.temanprima.activity.RepayActivity;
import com.belvalia.temanprima.activity.company.CompanyRepayActivity;
import com.belvalia.temanprima.bean.ValueBean;

import app.picker.BankPickerPopup;

public final class RepayBankPickedListener implements BankPickerPopup.OnBankPickedListener {

    public final HomeFragment owner;

    public RepayBankPickedListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemPicked(ValueBean valueBean) {
        if (valueBean != null) {
            HomeFragment.HomeData homeData = owner.homeData;
            if (homeData != null) {
                Intent intent;
                // Company orders (orderType "1") win over staged orders (stageOrder "1"), and all
                // other orders use RepayActivity. E.g. an order with both set to "1" opens
                // CompanyRepayActivity.
                if ("1".equals(owner.homeData.orderType)) {
                    intent = new Intent(owner.context, CompanyRepayActivity.class);
                }else if("1".equals(owner.homeData.stageOrder)){
                    intent = new Intent(owner.context, AdvanceRepayActivity.class);
                }
                else {
                    intent = new Intent(owner.context, RepayActivity.class);
                }
                // selectedRepayType must already be chosen through RepayTypePickedListener. Its key is
                // sent as repay_type.
                intent.putExtra("repay_type", owner.selectedRepayType.key);
                intent.putExtra("order_no", homeData.orderId);
                // The bank is sent by its value, the text from the list, not by its index key.
                intent.putExtra("repay_bank", valueBean.value);
                owner.startActivity(intent);
            }
        }
    }
}
