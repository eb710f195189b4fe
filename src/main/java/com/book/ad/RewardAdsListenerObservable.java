/*
 * Singleton that implements the reward listener itself and relays each choice to every subscriber
 * in subscription order. The copy-on-write list lets a subscriber subscribe or remove during a
 * relay: the loop keeps the list as it was when the relay began. A listener subscribed twice is
 * called twice, and each remove drops one copy.
 */
package com.book.ad;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RewardAdsListenerObservable implements RewardAdsDialog.RewardAdsListener {

    private static final RewardAdsListenerObservable instance = new RewardAdsListenerObservable();
    private final List<RewardAdsDialog.RewardAdsListener> listeners = new CopyOnWriteArrayList<>();

    public static RewardAdsListenerObservable getInstance() {
        return instance;
    }

    public void subscribe(RewardAdsDialog.RewardAdsListener listener) {
        listeners.add(listener);
    }

    public void remove(RewardAdsDialog.RewardAdsListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void selectShowRewardAds() {
        for (RewardAdsDialog.RewardAdsListener listener : listeners) {
            listener.selectShowRewardAds();
        }
    }

    @Override
    public void selectCancelRewardAdsDialog() {
        for (RewardAdsDialog.RewardAdsListener listener : listeners) {
            listener.selectCancelRewardAdsDialog();
        }
    }
}
