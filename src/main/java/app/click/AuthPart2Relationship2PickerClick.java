/*
 * Click handler that asks its AuthPart2Activity to open the relationship picker for the second
 * contact. The picking and storing are done outside this class.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.AuthPart2Activity;

public final class AuthPart2Relationship2PickerClick implements View.OnClickListener {
    public final AuthPart2Activity activity;

    @Override
    public final void onClick(View view) {
        // Index 2 makes AuthPart2PickerListener put the result in contact 2's relationship field.
        activity.showRelationshipPicker(2);
    }

    public AuthPart2Relationship2PickerClick(AuthPart2Activity activity) {
        this.activity = activity;
    }
}
