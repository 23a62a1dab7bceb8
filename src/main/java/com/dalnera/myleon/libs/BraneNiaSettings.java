/*
 * Reads and writes the backend server address and the API path extension in the app's default
 * shared preferences. Each getter falls back to a built-in default when the key is unset.
 */
package com.dalnera.myleon.libs;

import android.content.Context;
import android.preference.PreferenceManager;

public class BraneNiaSettings {

    public static String getServer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("server", "https://backend.example");
    }

    public static void setServer(Context context, String server) {
        // commit writes synchronously, so a following getServer on any thread sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("server", server).commit();
    }

    public static String getExtension(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("extension", "/api/v1");
    }

    public static void setExtension(Context context, String extension) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("extension", extension).commit();
    }
}
