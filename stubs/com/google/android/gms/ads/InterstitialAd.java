// Stand-in for the AdMob SDK's interstitial: a load succeeds at once unless no ad unit id is set, and a shown ad closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd {
	/** The error code of a request that can't be served, such as one with no ad unit id. */
	private static final int ERROR_CODE_INVALID_REQUEST = 1;

	private AdListener mAdListener = new AdListener() {
	};
	private String mAdUnitId;
	private boolean mLoaded = false;

	public InterstitialAd(Context context) {
	}

	/**
	 * This stub accepts a second id; AdMob's InterstitialAd throws IllegalStateException then.
	 */
	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "loadAd " + mAdUnitId);
		if (TextUtils.isEmpty(mAdUnitId)) {
			mAdListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
			return;
		}
		mLoaded = true;
		mAdListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		Log.i("InterstitialAd", "show " + mAdUnitId + " loaded: " + mLoaded);
		if (mLoaded) {
			mLoaded = false;
			mAdListener.onAdClosed();
		}
	}
}
