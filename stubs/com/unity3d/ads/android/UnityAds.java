// Stand-in for the Unity Ads SDK: init fetches one video at once, and show plays it through to the end.
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
	private static final String TAG = "UnityAds";
	private static IUnityAdsListener sListener;
	private static boolean sHasAd = false;
	private static String sZone;

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		Log.i(TAG, "init " + gameId);
		sListener = listener;
		sHasAd = true;
		sListener.onFetchCompleted();
	}

	public static void changeActivity(Activity activity) {
		Log.i(TAG, "changeActivity " + activity);
	}

	public static void setListener(IUnityAdsListener listener) {
		sListener = listener;
	}

	public static boolean canShow() {
		return sHasAd;
	}

	public static boolean setZone(String zoneId) {
		sZone = zoneId;
		return true;
	}

	/**
	 * show runs every callback before returning, never skipped. The SDK sends them as the video
	 * plays.
	 */
	public static boolean show() {
		Log.i(TAG, "show " + sZone + " canShow: " + sHasAd);
		if (!sHasAd) {
			return false;
		}
		sHasAd = false;
		sListener.onShow();
		sListener.onVideoStarted();
		sListener.onVideoCompleted(sZone, false);
		sListener.onHide();
		return true;
	}
}
