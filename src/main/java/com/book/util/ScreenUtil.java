/*
 * Singleton that caches display metrics in init; dpToPx rounds dp × density, e.g. 50 dp at density
 * 2.625 is 131.25, giving 131. It throws if called before init.
 */
package com.book.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static final ScreenUtil instance = new ScreenUtil();
    private DisplayMetrics metrics;

    public static ScreenUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int dpToPx(int dp) {
        return Math.round(dp * metrics.density);
    }
}
