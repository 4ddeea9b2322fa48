/*
 * Checks the activity's setup and lifecycle against the engine and SDK stubs. It covers the
 * content layout, the immersive flags, the hand-off of the foreground activity to Cocos2dxHelper,
 * the native pause and resume calls, and the menu key query. It also checks that back and keys
 * close a Chartboost ad before anything else. Every test starts from a fully set up activity, so
 * the startup Chartboost interstitial is already on screen.
 */
package com.ralsavio.snake8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowViewConfiguration;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSnake8.class)
public class Snake8Test {
	private static final String CHARTBOOST_TAG = "chartboost----------------";
	private ActivityController<Snake8> controller;
	private Snake8 activity;

	@Before
	public void start() {
		// The static list outlives each activity, so it is emptied before every test.
		ShadowSnake8.nativeCalls.clear();
		controller = Robolectric.buildActivity(Snake8.class).setup();
		activity = controller.get();
	}

	@Test
	public void startShowsTheGameAndTheAds() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 is the FrameLayout that Cocos2dxActivity builds around the GL view. The banner
		// and medium rectangle are added over it, in that order.
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity.mAdMobBanner, content.getChildAt(1));
		assertSame(activity.mAdMobMRect, content.getChildAt(2));
		assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
		assertSame(activity, Cocos2dxHelper.sCocos2dxActivity);
		// The native game's calls reach this activity.
		Snake8.showAdMobMRect(true);
		assertEquals(View.VISIBLE, activity.mAdMobMRect.getVisibility());

		// Setup leaves more apps and a rewarded video cached, and the Leaderboard interstitial
		// displayed.
		assertTrue(Chartboost.hasMoreApps("Game Screen"));
		assertTrue(Chartboost.hasRewardedVideo("Main Menu"));
		assertEquals(1, ShadowSnake8.logged(CHARTBOOST_TAG, "DID DISPLAY INTERSTITIAL: Leaderboard"));
		assertTrue(Chartboost.onBackPressed());
		// Only one resume reached the game, and it went through runOnGLThread.
		assertEquals(Arrays.asList("resume"), ShadowSnake8.nativeCalls);
	}

	@Test
	public void immersiveFlagsComeBackAfterTheBarsShow() {
		int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		View decorView = activity.getWindow().getDecorView();
		assertEquals(flags, decorView.getSystemUiVisibility());
		decorView.setSystemUiVisibility(0);
		decorView.dispatchSystemUiVisibilityChanged(0);
		// The flags come back through work posted to the main looper, so the looper must be idled
		// before they are read again.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(flags, decorView.getSystemUiVisibility());
	}

	@Test
	public void pauseResumeAndDestroyReachTheGameAndTheAds() {
		controller.pause();
		// While the activity is paused, the engine has no foreground activity.
		assertNull(Cocos2dxHelper.sCocos2dxActivity);
		controller.resume();
		assertSame(activity, Cocos2dxHelper.sCocos2dxActivity);
		assertEquals(Arrays.asList("resume", "pause", "resume"), ShadowSnake8.nativeCalls);

		controller.pause().stop().destroy();
		VunglePub.getInstance().playAd(new AdConfig());
		// Playing a Vungle ad after destroy adds no reward entry. The only new entry is the
		// teardown's pause.
		assertEquals(Arrays.asList("resume", "pause", "resume", "pause"), ShadowSnake8.nativeCalls);
	}

	@Test
	public void menuKeyFollowsTheDevice() {
		ShadowViewConfiguration.setHasPermanentMenuKey(true);
		assertTrue(Snake8.hasPermentKey());
		ShadowViewConfiguration.setHasPermanentMenuKey(false);
		assertFalse(Snake8.hasPermentKey());
	}

	@Test
	public void backAndKeysCloseAChartboostAdFirst() {
		KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
		// The startup interstitial is on screen.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		Snake8.showChartboostInterstitial();
		// The menu key closes Level Complete as well: onKeyDown returns true, and the stub then
		// has nothing left to close.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
		assertFalse(Chartboost.onBackPressed());

		// With no ad on screen the key goes to the GL view, which doesn't use it.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
		activity.onBackPressed();
		// With no ad left, back finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
