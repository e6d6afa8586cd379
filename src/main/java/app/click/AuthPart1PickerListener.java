/*
 * Receives the item chosen in an option picker dialog and shows it in the activity's gender
 * picker; the index of the chosen option is not used.
 */
package app.click;

import com.belvalia.temanprima.activity.AuthPart1Activity;
import com.belvalia.temanprima.bean.ValueBean;

import app.dialog.OptionPickerDialog;

public final class AuthPart1PickerListener implements OptionPickerDialog.OptionPickerListener {
    public final AuthPart1Activity activity;

    @Override
    public final void onOptionPicked(int which, ValueBean selectedItem) {
        activity.genderPicker.setContent(selectedItem);
    }

    public AuthPart1PickerListener(AuthPart1Activity activity) {
        this.activity = activity;
    }
}
