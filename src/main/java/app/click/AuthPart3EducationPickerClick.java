/*
 * Click handler that opens the AuthPart3Activity picker with type 2 each time the bound view is
 * clicked.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.AuthPart3Activity;

public final class AuthPart3EducationPickerClick implements View.OnClickListener {
    public final AuthPart3Activity activity;

    @Override
    public final void onClick(View view) {
        // Passes 2 so the activity knows which of its pickers to open.
        activity.showPicker(2);
    }

    public AuthPart3EducationPickerClick(AuthPart3Activity activity) {
        this.activity = activity;
    }
}
