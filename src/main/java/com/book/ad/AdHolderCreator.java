/*
 * Static registry with one AdHolder per Activity; creating again replaces that activity's holder,
 * and only clear() removes holders, for every activity at once.
 */
package com.book.ad;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AdHolderCreator {

    private static final Map<Activity, AdHolder> holders = new HashMap<>();

    public static void createAdHolder(Activity activity) {
        holders.put(activity, new AdHolder(activity));
    }

    public static AdHolder getAdHolder(Activity activity) {
        return holders.get(activity);
    }

    public static void clear() {
        holders.clear();
    }
}
