/*
 * Wraps one CAS banner for an activity. initAD builds the banner on first use at full width and 50
 * dp high, hands it to the listener to place, then loads it and reports the result through the
 * same listener. The other methods do nothing while no banner exists. destroyAd releases and
 * detaches the banner, so the next initAD builds a fresh one. ScreenUtil must be initialised
 * before the first initAD.
 */
package com.book.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.book.BookApplication;
import com.book.util.ScreenUtil;
import com.cleversolutions.ads.android.CASBannerView;

public class AdHolder {

    private final Activity activity;
    private CASBannerView banner;

    AdHolder(Activity activity) {
        this.activity = activity;
    }

    public void initAD(final AdHolderListener listener) {
        // Later calls reuse the banner and only load again, so addView runs once per banner.
        if (banner == null) {
            banner = new CASBannerView(activity, BookApplication.getCasManager());
            banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.getInstance().dpToPx(50)));
            listener.addView(banner);
        }
        banner.load(loaded -> {
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad();
            }
        });
    }

    public void hideAdView() {
        if (banner != null) {
            banner.setVisibility(View.GONE);
        }
    }

    public void showAdView() {
        if (banner != null) {
            banner.setVisibility(View.VISIBLE);
        }
    }

    public void pauseAd() {
        if (banner != null) {
            banner.pause();
        }
    }

    public void resumeAd() {
        if (banner != null) {
            banner.resume();
        }
    }

    public void destroyAd() {
        if (banner != null) {
            banner.destroy();
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            banner = null;
        }
    }

    public void rebuildRequest() {
        destroyAd();
    }
}
