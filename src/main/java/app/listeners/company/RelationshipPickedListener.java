package app.listeners.company;

import com.belvalia.temanprima.activity.company.CompanyAuth2Activity;
import com.belvalia.temanprima.appview.PickerItem;
import com.belvalia.temanprima.bean.ValueBean;

import app.dialog.OptionPickerDialog;

public final class RelationshipPickedListener implements OptionPickerDialog.OptionPickerListener {

    /**
     * 上下文
     */
    public final CompanyAuth2Activity activity;

    /**
     * 构造函数
     * @param a 上下文
     */
    public RelationshipPickedListener(CompanyAuth2Activity a) { this.activity = a; }

    @Override
    public void onOptionPicked(int tag, ValueBean bean) {
        //1为联系人1，2为联系人2
        PickerItem item;
        // The tag selects the target field here, not an option index. 1 is contact 1, 2 is
        // contact 2, and any other value is ignored.
        if (tag == 1) {
            item = activity.relationship1Item;
        } else if (tag == 2) {
            item = activity.relationship2Item;
        } else {
            return;
        }
        item.setContent(bean);
    }
}
