/*
 * Static helpers for checking connectivity and opening a store page.
 */
package com.book.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class AppUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // This is false when there is no active network at all.
        return network != null && network.isConnected();
    }

    public static void openStorePage(Context context, String packageName) {
        // Android throws ActivityNotFoundException if no installed app handles market: links.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
