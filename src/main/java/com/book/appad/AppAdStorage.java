/*
 * Singleton holding the start count in the private "appad" preferences, starting at 0 when the
 * count is absent. init must run before the other methods, or preferences is null. The increment
 * reads and then writes, so two concurrent calls can both store the same value.
 */
package com.book.appad;

import android.content.Context;
import android.content.SharedPreferences;

public class AppAdStorage {

    private static final AppAdStorage instance = new AppAdStorage();
    private SharedPreferences preferences;

    public static AppAdStorage getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("appad", Context.MODE_PRIVATE);
    }

    public void incStartCount() {
        preferences.edit().putInt("startCount", getStartCount() + 1).apply();
    }

    public int getStartCount() {
        return preferences.getInt("startCount", 0);
    }
}
