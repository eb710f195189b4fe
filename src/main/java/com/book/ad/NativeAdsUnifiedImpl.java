package com.book.ad;

import android.view.View;

/**
 * A native ad view; nothing in this build creates one, as the ad manager is built for banners only.
 */
public class NativeAdsUnifiedImpl {

    private final View view;

    public NativeAdsUnifiedImpl(View view) {
        this.view = view;
    }

    public void hideView(int code) {
        view.setVisibility(View.GONE);
    }
}
