// Stand-in for the Google Play Games sign-in helper: it starts signed out and signs in at once when asked.
package com.google.example.games.basegameutils;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class BaseGameActivity extends Cocos2dxActivity {
	private final GoogleApiClient mApiClient = new GoogleApiClient();
	private boolean mSignedIn = false;

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public boolean isSignedIn() {
		return mSignedIn;
	}

	public void beginUserInitiatedSignIn() {
		Log.i("BaseGameActivity", "beginUserInitiatedSignIn");
		mSignedIn = true;
		onSignInSucceeded();
	}
}
