package app.listeners.company;

import android.view.View;

import com.belvalia.temanprima.activity.company.CompanyAuth1Activity;

import app.dialog.OptionPickerDialog;

public final class ShowPickerClickListener implements View.OnClickListener {

    /**
     * 活动
     */
    public final CompanyAuth1Activity activity;

    /**
     * 构造函数
     * @param a 活动
     */
    public ShowPickerClickListener(CompanyAuth1Activity a) { this.activity = a; }

    @Override
    public void onClick(View view) {
        // The dialog and its listener are created once and kept on the activity. Later taps reuse
        // them.
        if (null == activity.optionDialog) {
            activity.optionDialog = new OptionPickerDialog(activity);
            activity.optionDialog.listener = new GenderPickedListener(activity);
        }
        // Options are set again on every show, so changes to genderOptions are picked up.
        activity.optionDialog.setOptions(activity.genderOptions, 0);
        activity.optionDialog.show();
    }

}
