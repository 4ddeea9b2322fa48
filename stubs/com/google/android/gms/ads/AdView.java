// Stand-in for the AdMob SDK's banner: an empty view sized by its AdSize; it loads at once without a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	/**
	 * Resetting is allowed here; AdMob's AdView throws IllegalStateException.
	 */
	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd " + mAdUnitId);
	}

	public void resume() {
		Log.i("AdView", "resume " + mAdUnitId);
	}

	public void pause() {
		Log.i("AdView", "pause " + mAdUnitId);
	}

	public void destroy() {
		Log.i("AdView", "destroy " + mAdUnitId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(mAdSize.mWidth * density), Math.round(mAdSize.mHeight * density));
	}
}
