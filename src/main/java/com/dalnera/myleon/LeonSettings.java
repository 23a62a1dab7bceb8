/*
 * Keeps the chosen language code in the app's default shared preferences. Both methods use the key
 * "language", so renaming the key in only one of them would make reads fall back to "en".
 */
package com.dalnera.myleon;

import android.content.Context;
import android.preference.PreferenceManager;

public class LeonSettings {

    /**
     * "en" or "es"; "en" is returned until a language has been stored.
     */
    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("language", "en");
    }

    public static void setLanguage(Context context, String language) {
        // commit() writes synchronously, so the restarted screen reads the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language", language).commit();
    }
}
