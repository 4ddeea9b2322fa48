// Stand-in for the Chartboost SDK: ads cache at once without a network, and a shown ad stays on
// screen until onBackPressed closes it.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static final String INTERSTITIAL = "Interstitial";
	private static final String MORE_APPS = "MoreApps";
	private static final String REWARDED_VIDEO = "RewardedVideo";
	/** What the network pays for a completed rewarded video. */
	private static final int REWARD = 10;
	private static ChartboostDelegate sDelegate;
	/** Cached ads, as "type:location". */
	private static final Set<String> sCache = new HashSet<String>();
	private static String sOnScreenType;
	private static String sOnScreenLocation;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i(TAG, "startWithAppId " + appId);
		sCache.clear();
		sOnScreenType = null;
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		sDelegate = delegate;
	}

	/**
	 * These hooks only log here and leave the cache and the ad on screen as they are. The SDK uses
	 * them to follow the activity's lifecycle.
	 */
	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	/** Closes the ad on screen; false when there is none. */
	public static boolean onBackPressed() {
		if (sOnScreenType == null) {
			return false;
		}
		String type = sOnScreenType;
		String location = sOnScreenLocation;
		sOnScreenType = null;
		Log.i(TAG, "close " + type + " " + location);
		if (type.equals(INTERSTITIAL)) {
			sDelegate.didCloseInterstitial(location);
			sDelegate.didDismissInterstitial(location);
		} else if (type.equals(MORE_APPS)) {
			sDelegate.didCloseMoreApps(location);
			sDelegate.didDismissMoreApps(location);
		} else {
			sDelegate.didCloseRewardedVideo(location);
			sDelegate.didDismissRewardedVideo(location);
		}
		return true;
	}

	public static boolean hasInterstitial(String location) {
		return sCache.contains(INTERSTITIAL + ":" + location);
	}

	public static boolean hasMoreApps(String location) {
		return sCache.contains(MORE_APPS + ":" + location);
	}

	public static boolean hasRewardedVideo(String location) {
		return sCache.contains(REWARDED_VIDEO + ":" + location);
	}

	public static void cacheInterstitial(String location) {
		Log.i(TAG, "cacheInterstitial " + location);
		if (sDelegate.shouldRequestInterstitial(location)) {
			sCache.add(INTERSTITIAL + ":" + location);
			sDelegate.didCacheInterstitial(location);
		}
	}

	public static void cacheMoreApps(String location) {
		Log.i(TAG, "cacheMoreApps " + location);
		if (sDelegate.shouldRequestMoreApps(location)) {
			sCache.add(MORE_APPS + ":" + location);
			sDelegate.didCacheMoreApps(location);
		}
	}

	public static void cacheRewardedVideo(String location) {
		Log.i(TAG, "cacheRewardedVideo " + location);
		sCache.add(REWARDED_VIDEO + ":" + location);
		sDelegate.didCacheRewardedVideo(location);
	}

	public static void showInterstitial(String location) {
		Log.i(TAG, "showInterstitial " + location);
		if (sOnScreenType == null && !hasInterstitial(location)) {
			cacheInterstitial(location);
		}
		if (sOnScreenType == null && hasInterstitial(location) && sDelegate.shouldDisplayInterstitial(location)) {
			display(INTERSTITIAL, location);
			sDelegate.didDisplayInterstitial(location);
		}
	}

	public static void showMoreApps(String location) {
		Log.i(TAG, "showMoreApps " + location);
		if (sOnScreenType == null && !hasMoreApps(location)) {
			cacheMoreApps(location);
		}
		if (sOnScreenType == null && hasMoreApps(location) && sDelegate.shouldDisplayMoreApps(location)) {
			display(MORE_APPS, location);
			sDelegate.didDisplayMoreApps(location);
		}
	}

	public static void showRewardedVideo(String location) {
		Log.i(TAG, "showRewardedVideo " + location);
		if (sOnScreenType == null && !hasRewardedVideo(location)) {
			cacheRewardedVideo(location);
		}
		if (sOnScreenType == null && hasRewardedVideo(location) && sDelegate.shouldDisplayRewardedVideo(location)) {
			display(REWARDED_VIDEO, location);
			sDelegate.didDisplayRewardedVideo(location);
			// Completion is reported at display, with a fixed reward of 10, before the ad is
			// closed. The SDK reports it only after the video has played, with the reward
			// configured for the app.
			sDelegate.didCompleteRewardedVideo(location, REWARD);
		}
	}

	/** Uses up the cached ad and puts it on screen. */
	private static void display(String type, String location) {
		sCache.remove(type + ":" + location);
		sOnScreenType = type;
		sOnScreenLocation = location;
	}
}
