/*
 * Drives the activity's ad paths against the SDK stubs and checks them through two records: the
 * lines ShadowLog captured, counted by ShadowSnake8.logged, and the native calls ShadowSnake8
 * collects. Each test begins with an activity that is created but not started. Most tests then
 * start it and close the Chartboost interstitial that appears at startup. While a Chartboost ad is
 * on screen, the Chartboost stub displays nothing else.
 */
package com.ralsavio.snake8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.unity3d.ads.android.UnityAds;
import com.vungle.publisher.VunglePub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSnake8.class)
public class AdsTest {
	/**
	 * Tag of the app's own Chartboost messages, such as DID DISPLAY MORE APPS. The stub logs under
	 * "Chartboost", so its lines are not counted here.
	 */
	private static final String CHARTBOOST_TAG = "chartboost----------------";
	private ActivityController<Snake8> controller;
	private Snake8 activity;

	@Before
	public void createWithNoAdOnScreen() {
		// nativeCalls is static and outlives each activity, so it is emptied before every test.
		ShadowSnake8.nativeCalls.clear();
		// Only onCreate runs here, so nothing is cached yet. Tests that need the startup ads call
		// startAndCloseTheStartupInterstitial.
		controller = Robolectric.buildActivity(Snake8.class).create();
		activity = controller.get();
	}

	private void startAndCloseTheStartupInterstitial() {
		controller.start().resume().visible();
		// true proves an ad was on screen, and closing it frees the stub to display other
		// Chartboost ads.
		assertTrue(Chartboost.onBackPressed());
	}

	private static int admobShows() {
		return ShadowSnake8.logged("InterstitialAd", "show");
	}

	private static int admobLoads() {
		return ShadowSnake8.logged("InterstitialAd", "loadAd");
	}

	private static int chartboostShows(String location) {
		return ShadowSnake8.logged(CHARTBOOST_TAG, "DID DISPLAY INTERSTITIAL: " + location);
	}

	@Test
	public void moreAppsShowFromTheCacheAndAreCachedAgainOnClose() {
		startAndCloseTheStartupInterstitial();
		Snake8.onMoreClicked();
		assertEquals(1, ShadowSnake8.logged(CHARTBOOST_TAG, "DID DISPLAY MORE APPS"));
		// Display uses up the cached ad. Closing it with back caches it again without a second
		// display, and back is spent on the ad, so the activity stays open.
		assertFalse(Chartboost.hasMoreApps("Game Screen"));
		activity.onBackPressed();
		assertTrue(Chartboost.hasMoreApps("Game Screen"));
		assertEquals(1, ShadowSnake8.logged(CHARTBOOST_TAG, "DID DISPLAY MORE APPS"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void moreAppsWithNothingCachedShowOnceWhenTheyArrive() {
		// The activity is only created and has nothing cached, so the click caches more apps first
		// and then displays them once.
		Snake8.onMoreClicked();
		assertEquals(1, ShadowSnake8.logged(CHARTBOOST_TAG, "DID CACHE MORE APPS"));
		assertEquals(1, ShadowSnake8.logged(CHARTBOOST_TAG, "DID DISPLAY MORE APPS"));
		activity.onBackPressed();
		// Closing and recaching must not display them a second time.
		assertEquals(1, ShadowSnake8.logged(CHARTBOOST_TAG, "DID DISPLAY MORE APPS"));
	}

	@Test
	public void rewardedVideosRotateAndPayFifty() {
		startAndCloseTheStartupInterstitial();
		// Networks are tried in the order Unity, Vungle, Chartboost, and each show uses its
		// network's video up.
		Snake8._interShowRewardedVideo();
		assertFalse(UnityAds.canShow());
		assertTrue(VunglePub.getInstance().isAdPlayable());
		Snake8._interShowRewardedVideo();
		assertFalse(VunglePub.getInstance().isAdPlayable());
		assertTrue(Chartboost.hasRewardedVideo("Main Menu"));
		Snake8._interShowRewardedVideo();
		assertFalse(Chartboost.hasRewardedVideo("Main Menu"));
		// Each network pays 50, though the Chartboost stub reports 10. Entries without " off the
		// GL thread" show that each payout went through runOnGLThread.
		assertEquals(Arrays.asList("resume", "reward 50", "reward 50", "reward 50"), ShadowSnake8.nativeCalls);

		// No video is left anywhere: an interstitial pays 3, once, on the GL thread.
		activity.onBackPressed();
		// Back has closed the Chartboost video, which the stub kept on screen, so this call falls
		// to AdMob.
		Snake8._interShowRewardedVideo();
		assertEquals(1, admobShows());
		Snake8.showAdMobInterstitial();
		assertEquals(2, admobShows());
		// The second AdMob show adds no entry: the 3 is paid only for the interstitial that stood
		// in for a video.
		assertEquals(Arrays.asList("resume", "reward 50", "reward 50", "reward 50", "reward 3"), ShadowSnake8.nativeCalls);
	}

	@Test
	public void bannerAndMediumRectangleShowHideAndMove() {
		controller.start().resume();
		// Before the view is visible the banner has not been measured, so its height reads 0.
		assertEquals(0, Snake8.getAdMobBannerHeight());
		controller.visible();
		// The AdView stub measures BANNER as 50 dp, so at density 1.5 the height would be 75 px.
		assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), Snake8.getAdMobBannerHeight());

		Snake8.showAdMobBanner(false);
		assertEquals(View.GONE, activity.mAdMobBanner.getVisibility());
		Snake8.showAdMobBanner(true);
		assertEquals(View.VISIBLE, activity.mAdMobBanner.getVisibility());
		Snake8.setAdMobBannerPosition(true);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) activity.mAdMobBanner.getLayoutParams()).gravity);
		Snake8.setAdMobBannerPosition(false);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) activity.mAdMobBanner.getLayoutParams()).gravity);

		Snake8.showAdMobMRect(true);
		assertEquals(View.VISIBLE, activity.mAdMobMRect.getVisibility());
		Snake8.showAdMobMRect(false);
		assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
	}

	@Test
	public void everyFourthInterstitialTriesChartboostFirst() {
		startAndCloseTheStartupInterstitial();
		for (int i = 0; i < 3; i++) {
			Snake8.showAdMobInterstitial();
		}
		assertEquals(3, admobShows());
		// Chartboost has none cached: it is cached and AdMob shows.
		Snake8.showAdMobInterstitial();
		assertEquals(4, admobShows());
		assertTrue(Chartboost.hasInterstitial("Leaderboard"));
		for (int i = 0; i < 4; i++) {
			Snake8.showAdMobInterstitial();
		}
		// Calls five to seven go to AdMob, and the eighth displays the cached Chartboost ad. With
		// the startup one, that makes 2 Leaderboard displays.
		assertEquals(7, admobShows());
		assertEquals(2, chartboostShows("Leaderboard"));

		Snake8.showChartboostInterstitial();
		// The Leaderboard ad is still on screen, so the stub neither caches nor displays Level
		// Complete.
		assertEquals(0, chartboostShows("Level Complete"));
		assertTrue(Chartboost.onBackPressed());
		Snake8.showChartboostInterstitial();
		// With the screen free, the stub caches and displays it in one call.
		assertEquals(1, chartboostShows("Level Complete"));
	}

	@Test
	public void failedAdMobLoadsAreRetriedTwiceAndFallBackToChartboost() {
		startAndCloseTheStartupInterstitial();
		// A request with no ad unit id fails to load.
		activity.mInterstitialAd.setAdUnitId("");
		Snake8.showAdMobInterstitial();
		assertEquals(1, admobShows());
		// The 1 is the earlier load. The 3 are the reload after the ad closed and its two retries.
		assertEquals(1 + 3, admobLoads());

		// AdMob is not loaded: a load is tried with the show listener, and Chartboost shows.
		Snake8.showAdMobInterstitial();
		// The show listener's load adds one, and its failure is not retried.
		assertEquals(1 + 3 + 1, admobLoads());
		// The 2 includes the startup interstitial. This ad stays on screen until it is closed
		// below.
		assertEquals(2, chartboostShows("Leaderboard"));
		assertTrue(Chartboost.onBackPressed());

		// The show listener's ad loads, shows and, closed, puts the preload listener back, whose
		// success gives failed loads their retries again.
		activity.mInterstitialAd.setAdUnitId("ID");
		Snake8.showAdMobInterstitial();
		assertEquals(2, admobShows());
		// The 4th call shows Chartboost; the 5th shows AdMob, whose failed reload is retried twice.
		activity.mInterstitialAd.setAdUnitId("");
		Snake8.showAdMobInterstitial();
		Snake8.showAdMobInterstitial();
		assertEquals(3, admobShows());
		// The 2 are the third call's load and the reload after that ad closed, both successful.
		// The last 3 are the fifth call's failed reload and its two restored retries.
		assertEquals(1 + 3 + 1 + 2 + 3, admobLoads());
	}
}
