/*
 * Opens the bank picker on CompanyAuth3Activity, creating the dialog on first click and reusing it
 * afterwards; the chosen bank flows back through Auth3PickerListener.
 */
package app.listeners.company;

import android.view.View;

import com.belvalia.temanprima.activity.company.CompanyAuth3Activity;

import app.dialog.OptionPickerDialog;

public final class Auth3PickerClick implements View.OnClickListener {
    public final CompanyAuth3Activity activity;

    public Auth3PickerClick(CompanyAuth3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is kept on the activity, so its listener is attached only once, when the
        // dialog is first created.
        if (null == activity.dialog) {
            activity.dialog = new OptionPickerDialog(activity);
            activity.dialog.listener = new Auth3PickerListener(activity);
        }

        activity.dialog.setOptions(activity.bankOptions, 0);
        activity.dialog.show();
    }
}
