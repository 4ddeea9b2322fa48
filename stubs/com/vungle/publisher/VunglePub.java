// Stand-in for the Vungle SDK: init loads one video at once, and playAd plays it through to a successful view.
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
	private static final String TAG = "VunglePub";
	private static final VunglePub sInstance = new VunglePub();
	private final List<EventListener> mListeners = new ArrayList<EventListener>();
	private boolean mAdPlayable = false;

	public static VunglePub getInstance() {
		return sInstance;
	}

	public void init(Context context, String appId) {
		Log.i(TAG, "init " + appId);
		mAdPlayable = true;
	}

	public void setEventListeners(EventListener... listeners) {
		mListeners.clear();
		mListeners.addAll(Arrays.asList(listeners));
	}

	public void removeEventListeners(EventListener... listeners) {
		mListeners.removeAll(Arrays.asList(listeners));
	}

	public boolean isAdPlayable() {
		return mAdPlayable;
	}

	public void playAd(AdConfig adConfig) {
		Log.i(TAG, "playAd incentivized: " + adConfig.mIncentivized + " playable: " + mAdPlayable);
		if (!mAdPlayable) {
			return;
		}
		mAdPlayable = false;
		// Each listener gets a start and a successful end before playAd returns, and playable
		// turns false without notice. The SDK plays asynchronously.
		for (EventListener listener : new ArrayList<EventListener>(mListeners)) {
			listener.onAdStart();
			listener.onAdEnd(true, false);
		}
	}
}
