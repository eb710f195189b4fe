// Stand-in for the reader library's settings: read from the current application's SharedPreferences on each call.
package com.appmk.book;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsManager {

    private static final SettingsManager instance = new SettingsManager();

    public static SettingsManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return LibraryApplication.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void incStartAppCount() {
        preferences().edit().putInt("startAppCount", preferences().getInt("startAppCount", 0) + 1).apply();
    }

    public boolean isShowEvaluationDialog() {
        int count = preferences().getInt("startAppCount", 0);
        return count > 0 && count % 5 == 0;
    }

    public boolean isShowAdvertising() {
        return preferences().getBoolean("showAdvertising", true);
    }

    /** The no-ads purchase; nothing in this build buys it. */
    public boolean isNoAdvertising() {
        return preferences().getBoolean("noAdvertising", false);
    }

    public boolean isLastShowAd() {
        return preferences().getBoolean("lastShowAd", false);
    }

    public void setLastShowAd(boolean lastShowAd) {
        preferences().edit().putBoolean("lastShowAd", lastShowAd).apply();
    }

    public boolean isNight() {
        return preferences().getBoolean("night", false);
    }
}
