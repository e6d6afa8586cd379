package app.listeners.company;

import com.belvalia.temanprima.activity.company.CompanyAuth1Activity;
import com.belvalia.temanprima.bean.ValueBean;

import app.dialog.OptionPickerDialog;

/**
 * 选择器的选择监听器
 */
public final class GenderPickedListener implements OptionPickerDialog.OptionPickerListener {

    /**
     * 活动
     */
    public final CompanyAuth1Activity activity;

    /**
     * 构造函数
     * @param a 活动
     */
    public GenderPickedListener(CompanyAuth1Activity a) { this.activity = a; }

    /**
     * The picked bean fills the gender picker. The tag is not used, because this dialog
     * feeds only that field.
     */
    @Override
    public void onOptionPicked(int tag, ValueBean bean) { activity.genderPicker.setContent(bean); }
}
