/*
 * Robolectric tests that start MainActivity and check its banner container, start-up dialogs, the
 * offline retry and teardown. The stub banner loads only when a network is active, and the stub
 * settings live in the "settings" preferences file. Each test therefore presets that file or the
 * shadow network before starting the activity.
 */
package com.book.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.book.BookApplication;
import com.book.R;
import com.book.ad.AdHolderCreator;
import com.book.ad.RewardAdsDialog;
import com.book.dialog.EvaluationDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the file SettingsManager reads, so values written here steer the activity, and the
     * counts it stores can be read back.
     */
    private final SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

    /**
     * These fields are static, so a value changed in one test would otherwise carry into the next
     * test run in the same class loader.
     */
    @Before
    public void reset() {
        AdsActivity.firstLoad = true;
        AdsActivity.showAdDialog = true;
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ViewGroup adContainer(MainActivity activity) {
        return activity.findViewById(R.id.adContainer);
    }

    @Test
    public void startShowsBannerAndRecommendation() {
        MainActivity activity = start();
        assertNotNull(BookApplication.getCasManager());
        ViewGroup container = adContainer(activity);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressView).getVisibility());
        // With fresh preferences, a single start raises the count from 0 to 1.
        assertEquals(1, settings.getInt("startAppCount", 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Index 1 means AppAdStorage's count modulo the number of titles is 1 when the dialog is
        // built, e.g. a count of 1 with two or more titles.
        assertEquals(context.getResources().getStringArray(R.array.app_ad_titles)[1], shadowOf(dialog).getMessage());
    }

    @Test
    public void fifthStartShowsRatingOnly() {
        // isShowEvaluationDialog is true only for positive multiples of 5, so this stored 4 must
        // reach 5 during start-up. The single shown dialog proves the recommendation is skipped.
        settings.edit().putInt("startAppCount", 4).commit();
        MainActivity activity = start();
        assertNotNull(activity.getFragmentManager().findFragmentByTag(EvaluationDialog.TAG));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(context.getString(R.string.rate_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void offlineHidesBannerAndRetriesAfter50Seconds() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        ViewGroup container = adContainer(controller.get());
        assertEquals(View.GONE, container.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        controller.start().resume().visible();
        // Restoring the network is not enough: the container stays hidden until the delayed retry
        // runs.
        assertEquals(View.GONE, container.getVisibility());
        // idleFor moves the main looper's clock 50 seconds ahead and runs each task due by then,
        // including the retry and the posted load result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void advertisingOffShowsNoBanner() {
        settings.edit().putBoolean("showAdvertising", false).commit();
        ViewGroup container = adContainer(start());
        assertEquals(View.GONE, container.getVisibility());
        // No child means no banner view was ever handed to the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nightColoursAdContainer() {
        settings.edit().putBoolean("night", true).commit();
        ColorDrawable background = (ColorDrawable) adContainer(start()).getBackground();
        assertEquals(context.getColor(R.color.menu_background_light), background.getColor());
    }

    @Test
    public void rewardDialogAndDestroy() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RewardAdsDialog.show(activity.getFragmentManager(), true);
        // DialogFragment.show only commits a fragment transaction; idling runs it, so the dialog
        // exists.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RewardAdsDialog.hideDialog();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        ViewGroup container = adContainer(activity);
        // Teardown must detach the banner and drop the holder; AdHolderCreator drops holders only
        // through clear(), which empties it for every activity.
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
        assertNull(AdHolderCreator.getAdHolder(activity));
    }

    @Test
    public void nativeAdTimerStartsAndStopsWithoutNativeAd() {
        MainActivity activity = start();
        assertTrue(activity.startTimer);
        // The task runs directly on the test thread instead of through a timer.
        new NativeAdTimerTask(activity).run();
        assertFalse(activity.startTimer);
    }
}
