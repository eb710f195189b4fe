/*
 * Timer task that AdsActivity.startTimer schedules every 30 seconds; it runs on the Timer's
 * background thread. When the timer flag is on, the activity is still running, a native ad exists,
 * advertising is on and the network is up, it posts checkAndUpdateNativeAd to the UI thread.
 * Otherwise it hides the native view where a reason applies and stops the activity's timer, so the
 * task ends its own schedule.
 */
package com.book.activity;

import com.book.util.AppUtil;

import java.util.TimerTask;

class NativeAdTimerTask extends TimerTask {

    final AdsActivity activity;

    NativeAdTimerTask(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.startTimer && !activity.isFinishing()
                && activity.nativeAdsUnified != null
                && activity.settings.isShowAdvertising()
                && AppUtil.isNetworkAvailable(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the activity or its native ad can change before the
                    // posted runnable runs.
                    if (activity.isFinishing() || activity.nativeAdsUnified == null) {
                        return;
                    }
                    activity.checkAndUpdateNativeAd();
                }
            });
        } else {
            if (activity.settings.isNoAdvertising()) {
                activity.hideNativeAdView(2);
            }
            if (!AppUtil.isNetworkAvailable(activity)) {
                activity.hideNativeAdView(1);
            }
            activity.stopTimer();
        }
    }
}
