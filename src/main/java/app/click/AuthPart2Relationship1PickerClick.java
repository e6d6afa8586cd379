/*
 * Click handler that asks its AuthPart2Activity to open the relationship picker for the first
 * contact. The picking and storing are done outside this class.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.AuthPart2Activity;

public final class AuthPart2Relationship1PickerClick implements View.OnClickListener {
    public final AuthPart2Activity activity;

    @Override
    public final void onClick(View view) {
        // Index 1 makes AuthPart2PickerListener put the result in contact 1's relationship field.
        activity.showRelationshipPicker(1);
    }

    public AuthPart2Relationship1PickerClick(AuthPart2Activity activity) {
        this.activity = activity;
    }
}
