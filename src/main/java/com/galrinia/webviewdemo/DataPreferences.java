/*
 * Keeps key-value settings in one private SharedPreferences file named DataPreferences. Each Put
 * method writes one key, and GetSharedPrefString reads text back, falling back to the caller's
 * default.
 */
package com.galrinia.webviewdemo;

import android.content.Context;
import android.content.SharedPreferences;

public class DataPreferences {

    SharedPreferences sharedPreferences;

    public DataPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("DataPreferences", Context.MODE_PRIVATE);
    }

    public void PutSharedPrefString(Context context, String key, String value) {
        // apply() changes the in-memory copy at once and saves to disk later, so a read straight
        // after sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void PutSharedPrefbool(Context context, String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void PutSharedPrefInt(Context context, String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public String GetSharedPrefString(Context context, String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }
}
