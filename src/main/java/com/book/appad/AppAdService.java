/*
 * Builds a recommendation dialog from two parallel string arrays, picked by the stored start
 * count. For example, with 3 titles and a count of 7, index 7 % 3 = 1 selects the second title and
 * the second package. The package array must be at least as long as the title array. An empty
 * title array makes the modulo throw ArithmeticException.
 */
package com.book.appad;

import android.app.Activity;
import android.app.AlertDialog;

import com.book.R;
import com.book.util.AppUtil;

/**
 * Recommends one of the publisher's other apps; the start count picks it, so it rotates.
 */
public class AppAdService {

    public static void showDialog(final Activity activity) {
        String[] titles = activity.getResources().getStringArray(R.array.app_ad_titles);
        final String[] packages = activity.getResources().getStringArray(R.array.app_ad_packages);
        final int index = AppAdStorage.getInstance().getStartCount() % titles.length;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_ad_title)
                .setMessage(titles[index])
                .setPositiveButton(R.string.app_ad_open, (dialog, which) -> AppUtil.openStorePage(activity, packages[index]))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
