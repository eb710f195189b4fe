/*
 * AdHolder calls addView once per new banner, then one result method per load.
 */
package com.book.ad;

import android.view.View;

public interface AdHolderListener {

    void onAdLoaded();

    void onAdFailedToLoad();

    void addView(View view);
}
