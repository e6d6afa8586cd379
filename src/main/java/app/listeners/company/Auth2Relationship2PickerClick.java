package app.listeners.company;

import android.view.View;

import com.belvalia.temanprima.activity.company.CompanyAuth2Activity;

/**
 * Opens the relationship picker for the second entry.
 */
public final class Auth2Relationship2PickerClick implements View.OnClickListener {
    public final CompanyAuth2Activity activity;

    public Auth2Relationship2PickerClick(CompanyAuth2Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Only the number passed differs from Auth2Relationship1PickerClick.
        activity.showRelationshipPicker(2);
    }
}
