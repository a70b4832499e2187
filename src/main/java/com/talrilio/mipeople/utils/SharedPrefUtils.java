/*
 * Wraps the private preferences file "mipeople" for string and int values. Missing keys read as
 * null or 0, and writes use apply, which updates memory at once and writes to disk later.
 */
package com.talrilio.mipeople.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {

    private final SharedPreferences prefs;

    public SharedPrefUtils(Context context) {
        prefs = context.getSharedPreferences("mipeople", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key returns 0, so a stored 0 cannot be told apart from no value.
        return prefs.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
