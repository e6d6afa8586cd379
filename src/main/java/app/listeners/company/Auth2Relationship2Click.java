package app.listeners.company;

import android.view.View;

import com.belvalia.temanprima.activity.company.CompanyAuth2Activity;

/**
 * Opens the relationship picker for the second entry.
 */
public final class Auth2Relationship2Click implements View.OnClickListener {
    public final CompanyAuth2Activity activity;

    public Auth2Relationship2Click(CompanyAuth2Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Only the number passed differs from Auth2Relationship1Click.
        activity.showRelationshipPicker(2);
    }
}
