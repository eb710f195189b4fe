/*
 * Abstract reading screen that runs a banner ad container, a 30-second native-ad timer and the
 * first-launch dialogs. onCreate builds the ad holder only when advertising is on, subscribes to
 * the end-of-loading notice and starts the timer. When loading ends, the first load in the process
 * counts a start and shows either the evaluation dialog or the app-ad dialog, then hides the
 * progress view. showAD runs initAD once to register a listener on the holder; a failed load hides
 * the container and retries later. onPause, onResume and onDestroy pause, resume or destroy the
 * holder and stop the timer.
 */
package com.book.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.appmk.book.LibraryApplication;
import com.appmk.book.SettingsManager;
import com.appmk.book.activity.ReadActivity;
import com.appmk.book.ad.BookWidgetAdListener;
import com.appmk.book.listener.EndLoadingObservable;
import com.book.R;
import com.book.ad.AdHolder;
import com.book.ad.AdHolderCreator;
import com.book.ad.AdHolderListener;
import com.book.ad.NativeAdsUnifiedImpl;
import com.book.ad.RewardAdsDialog;
import com.book.ad.RewardAdsListenerObservable;
import com.book.appad.AppAdService;
import com.book.appad.AppAdStorage;
import com.book.dialog.EvaluationDialog;
import com.book.util.AppUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdsActivity extends ReadActivity implements RewardAdsDialog.RewardAdsListener {

	/**
	 * Static, so shared by every instance in the process: firstLoad limits start counting and
	 * dialogs to the first finished load, and showAdDialog keeps the two dialogs from both
	 * appearing. For example, with network up and the evaluation due, showAdDialog becomes false
	 * and the app-ad dialog is skipped.
	 */
	public static boolean firstLoad = true;
	public static boolean showAdDialog = true;

	protected SettingsManager settings = SettingsManager.getInstance();

	private RelativeLayout adContainer;
	private AdHolder adHolder;
	private FrameLayout adPlaceholder;
	private View progressView;
	NativeAdsUnifiedImpl nativeAdsUnified;
	private boolean readyToPurchase = false;
	private AtomicBoolean isLoaded = new AtomicBoolean(false);

	private EndLoadingObservable.EndLoadingObserver endLoadingObserver = new EndLoadingObservable.EndLoadingObserver() {

		@Override
		public void onEndLoading() {
			// The observer unsubscribes itself first, so later end-of-loading notices don't run
			// this block again.
			disposeEndLoadingObserver();
			if (isFinishing()) {
				return;
			}

			// The notice may arrive off the UI thread, so the work is posted; isFinishing is
			// checked again because the activity can finish before the runnable runs.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (isFinishing()) {
						return;
					}
					if (firstLoad) {
						firstLoad = false;
						settings.incStartAppCount();

						AppAdStorage.getInstance().incStartCount();
						if (AppUtil.isNetworkAvailable(AdsActivity.this) && settings.isShowEvaluationDialog()) {
							showAdDialog = false;
							EvaluationDialog.showEvaluationDialog(getFragmentManager());
						}

						if (showAdDialog) {
							AppAdService.showDialog(AdsActivity.this);
						}
						// Cleared even when no dialog was shown, so neither dialog is offered
						// again in this process.
						showAdDialog = false;
					}
					hideLoadingUI();
				}
			});
		}
	};

	private void disposeEndLoadingObserver() {
		EndLoadingObservable.getInstance().dispose(endLoadingObserver);
		endLoadingObserver = null;
	}

	private void hideLoadingUI() {
		// Offline or with advertising off, the banner is hidden with code 1; the progress view is
		// hidden in every case.
		if (!AppUtil.isNetworkAvailable(this) || !settings.isShowAdvertising()) {
			hideAD(1);
		}
		progressView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adContainer = findViewById(R.id.adContainer);
		adPlaceholder = findViewById(R.id.fl_adplaceholder);
		if (settings.isShowAdvertising()) {
			AdHolderCreator.createAdHolder(this);
		}
		// When advertising is off adHolder stays null, and the null checks elsewhere depend on
		// that.
		if (settings.isShowAdvertising()) {
			adHolder = AdHolderCreator.getAdHolder(this);
		}

		progressView = findViewById(R.id.progressView);
		EndLoadingObservable.getInstance().subscribe(endLoadingObserver);

		// checkAD shows or hides the banner by the advertising setting; offline, the banner is
		// then hidden again, but only if a holder exists.
		checkAD();

		if (!AppUtil.isNetworkAvailable(AdsActivity.this)) {
			if (adHolder != null) {
				hideAD(1);
			}
		}
		initBookWidgetAdListener();
		startTimer();
	}

	/**
	 * Restarts the timer, then rebuilds the holder's request and registers a fresh load listener
	 * through initAD.
	 */
	protected void rebuildAdRequest() {
		startTimer();
		if (adHolder != null) {
			adHolder.rebuildRequest();
			initAD();
		}
	}

	final void hideNativeAdView(final int code) {
		// Checked both before posting and inside the runnable, because the activity or the native
		// view can change in between.
		if (!isFinishing() && nativeAdsUnified != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!isFinishing() && nativeAdsUnified != null) {
						nativeAdsUnified.hideView(code);
					}
				}
			});
		}
	}

	/**
	 * Скрываем нативную рекламу и останавливаем таймер
	 */
	private void startTimer() {
		settings.isNoAdvertising();
		if (nativeAdsUnified != null) {
			if (settings.isNoAdvertising()) {
				hideNativeAdView(2);
			}
			if (!AppUtil.isNetworkAvailable(this)) {
				hideNativeAdView(1);
			}
			// Code 4 is sent whenever a native view exists, after any code 2 or code 1 hide.
			hideNativeAdView(4);
		}
		// The previous timer is stopped first so two tasks never run side by side; the new task
		// first fires after 30000 ms and then every 30000 ms.
		stopTimer();
		startTimer = true;
		mTimer = new Timer();
		mTimerTask = new NativeAdTimerTask(this);
		mTimer.schedule(mTimerTask, 30000, 30000);
	}

	final void checkAndUpdateNativeAd() {
		settings.isShowAdvertising();
	}

	boolean startTimer = false;
	private Timer mTimer;
	private TimerTask mTimerTask;
	private long lastTimerUpdate = 0;

	final void stopTimer() {
		// The flag is cleared before the try, so it is false even if cancelling throws; when no
		// timer has started yet, the null fields throw and the exception is swallowed.
		startTimer = false;
		try {
			mTimerTask.cancel();
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
			mTimerTask = null;
		} catch (Exception e) {

		}
	}

	private BookWidgetAdListener mBookWidgetAdListener;

	private void initBookWidgetAdListener() {
		mBookWidgetAdListener = new BookWidgetAdListener() {
			@Override
			public void onRefresh() {
				// Checked again inside the posted runnable, where the advertising setting is also
				// checked, because state may change before it runs.
				if (isFinishing() || isNullAdView()) {
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isFinishing() || isNullAdView() || !settings.isShowAdvertising()) {
							return;
						}
					}
				});
			}
		};
	}

	protected BookWidgetAdListener getBookWidgetAdListener() {
		return mBookWidgetAdListener;
	}

	/**
	 * True when advertising is off or no holder was created.
	 */
	private boolean isNullAdView() {
		if (!settings.isShowAdvertising()) {
			return true;
		}
		return adHolder == null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateDayNightMode();
	}

	private void updateDayNightMode() {
		if (settings.isNoAdvertising())
			return;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeAds();
	}

	protected void resumeAds() {
		updateDayNightMode();
		// checkAD runs before the holder resumes, so the container's visibility matches the
		// current setting first.
		checkAD();

		if (adHolder != null) {
			adHolder.resumeAd();
		}
	}

	@Override
	protected void onPause() {
		if (settings.isShowAdvertising()) {
			if (adHolder != null) {
				adHolder.pauseAd();
			}
		}
		// Stopping the timer here means no native-ad refresh runs while the screen is paused;
		// startTimer restarts it.
		stopTimer();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		stopTimer();
		RewardAdsDialog.hideDialog();
		if (settings.isShowAdvertising()) {
			if (adHolder != null) {
				adHolder.destroyAd();
			}
		}
		// disposeAll clears every subscriber of the shared observable, not only this activity's
		// observer.
		AdHolderCreator.clear();

		disposeEndLoadingObserver();
		EndLoadingObservable.getInstance().disposeAll();
		System.gc();
		super.onDestroy();
	}

	protected void onPurchaseNoAdClick() {
		checkAD();
		settings.isNoAdvertising();
	}

	/**
	 * Advertising on goes to showAD, which initializes the ad on first use; off hides the banner
	 * with code 2.
	 */
	protected void checkAD() {
		if (settings.isShowAdvertising()) {
			showAD();
		} else {
			hideAD(2);
		}
	}

	public void hideAD(final int errorCode) {
		if (isFinishing()) {
			return;
		}
		// View changes are posted to the UI thread, and isFinishing is checked again when the
		// runnable runs.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) {
					return;
				}
				if (adHolder != null) {
					adHolder.hideAdView();
				}
				adContainer.setVisibility(View.GONE);
			}
		});
	}

	public void showAD() {
		if (!settings.isShowAdvertising()) {
			hideAD(2);
			return;
		}
		if (isFinishing()) {
			return;
		}
		if (settings.isNoAdvertising() || isFinishing()) {
			if (adContainer != null) {
				adContainer.setVisibility(View.GONE);
			}
			return;
		}
		// initAd becomes true only after a listener is registered; later calls just make the
		// container and holder view visible, and any exception there is swallowed.
		if (!initAd) {
			initAD();
		} else {
			if (adContainer == null) {
				return;
			}
			try {
				adContainer.setVisibility(View.VISIBLE);
				adHolder.showAdView();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Показ диалога с предложением посмотреть рекламу
	 **/

	private void showRewardAdsDialog(boolean show) {
		RewardAdsDialog.show(getFragmentManager(), show);
	}

	private void loadReward() {
	}

	public void showReward() {
	}

	/**
	 * Диалог с оповещением, что реклама не доступна
	 **/

	private void showEmptyRewardDialog() {
		RewardAdsDialog.showEmptyReward(getFragmentManager());
	}

	/**
	 * Set by adHolderInitAD and read by showAD to choose between first initialization and showing.
	 */
	private boolean initAd = false;

	protected void initAD() {
		if (settings.isNoAdvertising()) {
			if (adContainer != null) {
				adContainer.setVisibility(View.GONE);
			}
			if (adPlaceholder != null) {
				adPlaceholder.setVisibility(View.GONE);
			}
			return;
		}

		if (adHolder == null) {
			return;
		}
		// Calls already on the main looper run at once, and others are posted, so the holder is
		// always initialized on the UI thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			adHolderInitAD();
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adHolderInitAD();
				}
			});
		}
	}

	private void adHolderInitAD() {
		adHolder.initAD(new AdHolderListener() {
			@Override
			public void onAdLoaded() {
				showAD();
				// Relayout happens only when the ad state differs from the stored last state: a
				// load when the last session had no ad, or a failure when it had one.
				// updateByLoadingAd limits this to once per activity.
				if (!settings.isLastShowAd() && !updateByLoadingAd) {
					updatePageByAd();
				}
			}

			@Override
			public void onAdFailedToLoad() {
				if (settings.isLastShowAd() && !updateByLoadingAd) {
					updatePageByAd();
				}
				// A failure always records that no ad was shown; each failure while online
				// schedules another retry, so retries repeat for as long as loads keep failing.
				settings.setLastShowAd(false);
				if (adContainer == null) {
					return;
				}
				hideAD(3);
				if (AppUtil.isNetworkAvailable(AdsActivity.this)) {
					onAdReLoad();
				}
			}

			@Override
			public void addView(View view) {
				// The view is added only to an empty container, so repeated initAD calls don't
				// stack ad views.
				if (adContainer != null && adContainer.getChildCount() <= 0) {
					adContainer.addView(view);
				}
			}
		});
		initAd = true;
	}

	/*
	 * Повторное срабатывание через 50 секунд
	 * */
	private void onAdReLoad() {
		if (!settings.isShowAdvertising() || isFinishing()) {
			return;
		}
		if (adContainer != null) {
			// Posting on the container runs the retry on the UI thread; finishing and a missing
			// container are checked again when it fires.
			adContainer.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (isFinishing() || adContainer == null) {
						return;
					}
					initAD();
				}
			}, 50000);
		}
	}

	private boolean updateByLoadingAd = false;

	private void updatePageByAd() {
		if (!settings.isShowAdvertising()) {
			adContainer.setVisibility(View.GONE);
			return;
		}
		// After 300 ms the book widget is told to update for the ad, unless the activity is
		// finishing or no widget exists.
		adContainer.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (isFinishing() || LibraryApplication.getInstance().getBookWidget() == null) {
					return;
				}
				LibraryApplication.getInstance().getBookWidget().setUpdateByAd(true);
				updateByLoadingAd = true;
			}
		}, 300);
	}

	@Override
	protected void refreshDayNight() {
		super.refreshDayNight();
		if (!settings.isShowAdvertising()) {
			return;
		}
		checkAndUpdateNativeAd();
		// The container's background color resource is chosen by the night setting whenever
		// advertising is on.
		adContainer.setBackgroundResource(settings.isNight() ? R.color.menu_background_light : R.color.menu_background_dark);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reward-ad events reach this activity only between onStart and onStop.
		RewardAdsListenerObservable.getInstance().subscribe(this);
	}

	@Override
	public void onStop() {
		RewardAdsListenerObservable.getInstance().remove(this);
		super.onStop();
	}

	/*
	 * RewardAdsListener
	 **/
	@Override
	public void selectShowRewardAds() {
		showReward();
	}

	@Override
	public void selectCancelRewardAdsDialog() {

	}
}
