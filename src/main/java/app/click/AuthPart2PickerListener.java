/*
 * Routes a choice from an option picker dialog to one of two relationship pickers on the activity,
 * using the index argument to tell which contact the dialog was opened for.
 */
package app.click;

import com.belvalia.temanprima.activity.AuthPart2Activity;
import com.belvalia.temanprima.appview.PickerItem;
import com.belvalia.temanprima.bean.ValueBean;

import app.dialog.OptionPickerDialog;

public final class AuthPart2PickerListener implements OptionPickerDialog.OptionPickerListener {
    public final AuthPart2Activity activity;

    @Override
    public final void onOptionPicked(int which, ValueBean selectedItem) {
        PickerItem picker;
        // 1 and 2 match the indexes passed by the two contact picker clicks; any other index
        // is ignored.
        if (which == 1) {
            picker = activity.contacter1RelationshipPicker;
        } else {
            if (which != 2) {
                return;
            }
            picker = activity.contacter2RelationshipPicker;
        }
        // Only reached for index 1 or 2, so picker is always assigned by this point.
        picker.setContent(selectedItem);
    }

    public AuthPart2PickerListener(AuthPart2Activity activity) {
        this.activity = activity;
    }
}
