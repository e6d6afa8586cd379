/*
 * Routes a value chosen in the option picker dialog to the matching picker field on the auth
 * screen, using the numeric type the dialog reports.
 */
package app.click;

import com.belvalia.temanprima.activity.AuthPart3Activity;
import com.belvalia.temanprima.appview.PickerItem;
import com.belvalia.temanprima.bean.ValueBean;
import app.dialog.OptionPickerDialog;

/**
 * 下拉选择框值选中回调
 */
public final class PickerSelectCallback implements OptionPickerDialog.OptionPickerListener
{
    private final AuthPart3Activity activity;

    public PickerSelectCallback(AuthPart3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onOptionPicked(int type, ValueBean value)
    {
        PickerItem picker = null;
        // 1 is income, 2 education and 3 job category; for example type 2 sets the education
        // picker, and any other type leaves picker null and is ignored.
        switch (type)
        {
            // 收入
            case 1:
                picker = activity.monthlyIncomePicker;
                break;

            // 教育程度
            case 2:
                picker = activity.educationPicker;
                break;

            // 工作分类
            case 3:
                picker = activity.jobCategoryPicker;
                break;
        }
        if (null == picker)
            return;

        picker.setContent(value);
    }
}
