/*
 * Shows one alert dialog at a time: either an offer to watch an ad or a notice that none is
 * available. The static show methods first dismiss the dialog kept in current, then build a new
 * one. The empty flag travels in the fragment's arguments, so a recreated fragment still builds
 * the same kind of dialog. The offer's buttons report to the RewardAdsListenerObservable
 * singleton, which relays to its subscribers; the notice's OK only closes it.
 */
package com.book.ad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.book.R;

/**
 * Offers to watch an ad, or says that none is available.
 */
public class RewardAdsDialog extends DialogFragment {

    public interface RewardAdsListener {
        void selectShowRewardAds();

        void selectCancelRewardAdsDialog();
    }

    private static final String EMPTY = "empty";
    private static RewardAdsDialog current;

    /**
     * Passing false only closes any open dialog.
     */
    public static void show(FragmentManager manager, boolean show) {
        hideDialog();
        if (show) {
            showDialog(manager, false);
        }
    }

    public static void showEmptyReward(FragmentManager manager) {
        hideDialog();
        showDialog(manager, true);
    }

    private static void showDialog(FragmentManager manager, boolean empty) {
        current = new RewardAdsDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean(EMPTY, empty);
        current.setArguments(arguments);
        current.show(manager, "reward");
    }

    public static void hideDialog() {
        // A null fragment manager means the fragment is not attached, so there is nothing to
        // dismiss; current is cleared either way.
        if (current != null && current.getFragmentManager() != null) {
            // Allowing state loss lets this run after the activity has saved its state without an
            // IllegalStateException.
            current.dismissAllowingStateLoss();
        }
        current = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (getArguments().getBoolean(EMPTY)) {
            return builder.setMessage(R.string.reward_empty).setPositiveButton(android.R.string.ok, null).create();
        }
        // Button choices go to the shared observable rather than the hosting activity, so a screen
        // must subscribe there to hear them.
        final RewardAdsListenerObservable listeners = RewardAdsListenerObservable.getInstance();
        return builder.setMessage(R.string.reward_offer)
                .setPositiveButton(R.string.reward_watch, (dialog, which) -> listeners.selectShowRewardAds())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listeners.selectCancelRewardAdsDialog())
                .create();
    }
}
