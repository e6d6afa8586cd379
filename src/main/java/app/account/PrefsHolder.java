/*
 * Holds one SharedPreferences instance in a final field.
 */
package app.account;

import android.content.SharedPreferences;

public final class PrefsHolder {

    public final SharedPreferences prefs;

    public PrefsHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
