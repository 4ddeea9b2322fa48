/*
 * Hosts a cocos2d-x game in a Google Play Games activity and connects it to four ad SDKs
 * (Chartboost, AdMob, Unity Ads, Vungle) and to leaderboards. Native game code calls the static
 * entry points, which reach the live activity through sInstance and mostly move their work to the
 * UI thread. Results go back to native code on the GL thread through nativeOnAdRewardDismissed.
 * onCreate starts every ad SDK, and the lifecycle overrides forward pause, resume and stop to the
 * SDKs and to the native engine. Rewarded videos rotate between networks by a counter and fall
 * back to an interstitial that pays a smaller reward, while scores submitted while signed out wait
 * in mHighScore until sign-in.
 */
package com.ralsavio.snake8;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.uetpham.cps.ads.crypt.AdsCrypt;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Snake8 extends BaseGameActivity {
	private static final String ADMOB_ID = "YOUR_ADMOB_BANNER_ID";
	private static final String ADMOB_INTER_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
	private static final String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
	private static final String CHARTBOOST_APPSIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
	private static final String UNITYADS_ID = "YOUR_UNITYADS_ID";
	private static final String Vungle_ID = "YOUR_VUNGLE_ID";
	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	private static final String REFERRER_GOOGLE_PLAY = "market://details?id=";
	/** もっとボタンが押されたか。 */
	static boolean isClickMoreButton = false;

	/**
	 * Every completed-video callback (Chartboost, Unity Ads, Vungle) passes this fixed amount to
	 * showRewardDialog, ignoring any reward value the SDK reports.
	 */
	private static final int REWARDEDCOINSNUM = 50;//奖励币的个数
	/** Tag to be used for logging purposes. */
	private static final String TAG = "chartboost----------------";
	/**
	 * Created in onCreate only on KitKat or later; onResume posts to it under the same version
	 * check, so it is never touched on older devices.
	 */
	private static Handler sHandler;
	/**
	 * Assigned in onResume, not onCreate, so every static entry point (and hasPermentKey) depends
	 * on the activity having resumed at least once.
	 */
	private static Snake8 sInstance;
	/**
	 * Set by _interShowRewardedVideo when no video network can play. showAdMobInterstitial clears
	 * it and grants 3 coins when an interstitial actually shows, or clears it without reward when
	 * none can show.
	 */
	private static boolean showRewardCoins = false;

	// Java call native methods
	public static native void nativeOnPause();
	/**
	 * These natives live in the library loaded by the static block below and are always invoked
	 * through runOnGLThread, so the engine receives them on its renderer thread.
	 */
	public static native void nativeOnResume();
	public static native void nativeOnAdRewardDismissed(final int reward);
	
	static{
		// Runs at class initialisation, so the native methods are bound before any lifecycle
		// method can call them.
		System.loadLibrary("cocos2dcpp");
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
    }

	
    /**
     * Applies sticky immersive fullscreen by replacing the whole system UI flag set.
     * IMMERSIVE_STICKY needs KitKat, which is why both places that post this runnable check for
     * that version.
     */
    Runnable mHideRunnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
        public void run() {
            int flags = 0;
			// Hide the nav bar.
			flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			// Keep the hidden bars in sticky immersive mode.
			flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			// Stable fullscreen layout without the status bar.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    };
	
	
	protected Chartboost mChartboost;
	boolean isNeedShowChartboostInterstitial = true;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// The listener is installed before super.onCreate. Whenever the system bars change
		// visibility, for example when the user swipes them in, it posts the hide runnable so the
		// game goes back to fullscreen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			sHandler = new Handler();
			View decorView = getWindow().getDecorView();
			decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					sHandler.post(mHideRunnable);
				}
			});
		}
		
		// Ad setup comes after super.onCreate; addAdMob uses addContentView, which layers its ad
		// views over the content already in the window.
		super.onCreate(savedInstanceState);
		
		// Volume seekbar control for music and sound effect
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// NOTE: Chartboost AD
		addChartboostAds();

		// NOTE: Admob Ad
		addAdMob();
		
		// NOTE: UnityAds AD
		addUnityAds();
		
		// NOTE: Vungle AD
		addVungleAds();
    }
    
    /**
     * Reads sInstance, so it needs onResume to have run; below Ice Cream Sandwich it answers true
     * without asking ViewConfiguration.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static boolean hasPermentKey() {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
    		ViewConfiguration config = ViewConfiguration.get(sInstance);
			return config.hasPermanentMenuKey();
    	} else {
    		return true;
    	}
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Arguments are red, green, blue, alpha, depth and stencil sizes: a 16-bit RGB565 colour
    	// buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    
	
	private static final String CHARTBOOST_IMP_APPID = "YOUR_CHARTBOOST_IMP_APP_ID";
	private static final String CHARTBOOST_IMP_APPSIGNATURE = "YOUR_CHARTBOOST_IMP_APP_SIGNATURE";
	/**
	 * Both Exception and Error are swallowed, so an SDK that fails to start does not abort
	 * onCreate; the later Chartboost calls in other methods have their own guards.
	 */
	private void addChartboostAds() {
		// Initialize Chartboost Ad with the app ID and app signature.
        try {
		    Chartboost.startWithAppId(this, CHARTBOOST_IMP_APPID, CHARTBOOST_IMP_APPSIGNATURE);
			Chartboost.setDelegate(this.delegate);
			Chartboost.onCreate(this);
			// Leaves the flag true so that the next onStart shows one interstitial at the
			// "Leaderboard" location.
			isNeedShowChartboostInterstitial = true;
        } catch (Exception e) {
        } catch (Error e) {
        }
	}
	
	/**
	 * Most callbacks only log. The should* methods return true to allow every request and display.
	 * Only didCacheMoreApps, didCloseMoreApps and didCompleteRewardedVideo change app state.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate () {

		
		@Override
		public boolean shouldRequestInterstitial(String location) {
			Log.i(TAG, "SHOULD REQUEST INTERSTITIAL '" + (location != null ? location : "null"));
			return true;
		}

		
		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + (location != null ? location : "null"));
			return true;
		}

		
		@Override
		public void didCacheInterstitial(String location) {
			Log.i(TAG, "DID CACHE INTERSTITIAL '" + (location != null ? location : "null"));
		}

		
		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			Log.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '" + (location != null ? location : "null") + " Error: " + error.name());
		}

		
		@Override
		public void didDismissInterstitial(String location) {
			Log.i(TAG, "DID DISMISS INTERSTITIAL: " + (location != null ? location : "null"));
		}

		
		@Override
		public void didCloseInterstitial(String location) {
			Log.i(TAG, "DID CLOSE INTERSTITIAL: " + (location != null ? location : "null"));
		}

		
		@Override
		public void didClickInterstitial(String location) {
			Log.i(TAG, "DID CLICK INTERSTITIAL: " + (location != null ? location : "null"));
		}

		
		@Override
		public void didDisplayInterstitial(String location) {
			Log.i(TAG, "DID DISPLAY INTERSTITIAL: " + (location != null ? location : "null"));
		}

		
		@Override
		public boolean shouldRequestMoreApps(String location) {
			Log.i(TAG, "SHOULD REQUEST MORE APPS: " + (location != null ? location : "null"));
			return true;
		}

		
		@Override
		public boolean shouldDisplayMoreApps(String location) {
			Log.i(TAG, "SHOULD DISPLAY MORE APPS: " + (location != null ? location : "null"));
			return true;
		}

		
		@Override
		public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
			Log.i(TAG, "DID FAIL TO LOAD MOREAPPS " + (location != null ? location : "null") + " Error: " + error.name());
		}

		
		@Override
		public void didCacheMoreApps(String location) {
			Log.i(TAG, "DID CACHE MORE APPS: " + (location != null ? location : "null") + " isClickMoreButton: " + isClickMoreButton);
			// A tap that arrived before the more-apps page was cached is served here once caching
			// finishes. Clearing the flag stops later caches, such as the one started in
			// didCloseMoreApps, from reopening the page.
			if (isClickMoreButton == true) {
				Chartboost.showMoreApps("Game Screen");
				isClickMoreButton = false;
			}
		}

		
		@Override
		public void didDismissMoreApps(String location) {
			Log.i(TAG, "DID DISMISS MORE APPS " + (location != null ? location : "null"));
		}

		
		@Override
		public void didCloseMoreApps(String location) {
			isClickMoreButton = false;
			Log.i(TAG, "DID CLOSE MORE APPS: " + (location != null ? location : "null"));
			Log.i(TAG, "Preloading More apps Ad---didCloseMoreApps()");
			// Re-caching on close means the next tap on the more button can show straight from the
			// cache.
			Chartboost.cacheMoreApps("Game Screen");
		}

		
		@Override
		public void didClickMoreApps(String location) {
			Log.i(TAG, "DID CLICK MORE APPS: " + (location != null ? location : "null"));
		}

		
		@Override
		public void didDisplayMoreApps(String location) {
			Log.i(TAG, "DID DISPLAY MORE APPS: " + (location != null ? location : "null"));
		}

		
		@Override
		public void didFailToRecordClick(String uri, CBError.CBClickError error) {
			Log.i(TAG, "DID FAILED TO RECORD CLICK " + (uri != null ? uri : "null") + ", error: " + error.name());
		}

		
		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			Log.i(TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", (location != null ? location : "null" )));
			return true;
		}

		
		@Override
		public void didCacheRewardedVideo(String location){
			Log.i(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'", (location != null ? location : "null" )));
		}

		@Override
		public void didFailToLoadRewardedVideo(String location,CBError.CBImpressionError error){
			Log.i(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", (location != null ? location : "null" ), error.name()));
		}

		@Override
		public void didDismissRewardedVideo(String location) {
			Log.i(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", (location != null ? location : "null" )));
		}

		@Override
		public void didCloseRewardedVideo(String location) {
			Log.i(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'", (location != null ? location : "null" )));
		}

		@Override
		public void didClickRewardedVideo(String location) {
			Log.i(TAG, String.format("DID CLICK REWARDED VIDEO '%s'", (location != null ? location : "null" )));
		}

		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			Log.i(TAG, String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", (location != null ? location : "null" ), reward));
			// Grants REWARDEDCOINSNUM rather than the reward argument, so the amount stays the
			// same across all video networks.
			showRewardDialog(REWARDEDCOINSNUM);
		}

		@Override
		public void didDisplayRewardedVideo(String location) {
			Log.i(TAG, String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));			
		}

		@Override
		public void willDisplayVideo(String location) {
			Log.i(TAG, String.format("WILL DISPLAY VIDEO '%s", location));
		}
		
		
	};
	
	/**
	 * Builds three AdMob units: a visible bottom-centred banner, a centred medium rectangle hidden
	 * until showAdMobMRect(true), and a preloaded interstitial. An exception stops the remaining
	 * steps, which is why the lifecycle methods null-check the banner and rectangle.
	 */
	private void addAdMob() {
		try {
			FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, //width
					FrameLayout.LayoutParams.WRAP_CONTENT);//height
			adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			mAdMobBanner = new AdView(this);
			mAdMobBanner.setAdSize(AdSize.BANNER);
			// The ad unit ID comes from AdsCrypt.IdDecrypt at runtime; the banner and the medium
			// rectangle pass the same encoded string.
			mAdMobBanner.setAdUnitId(AdsCrypt.IdDecrypt("6D5B675589158A96FD8EEC0CFD200A2C09F92EC63FF4CBC8BA9135EF29BA5E40E1020630F87660F7"));
			AdRequest request = new AdRequest.Builder().build();
			mAdMobBanner.loadAd(request);
			addContentView(mAdMobBanner, adParams);
			
			FrameLayout.LayoutParams adParams1 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, //width
					FrameLayout.LayoutParams.WRAP_CONTENT);//height
			adParams1.gravity = Gravity.CENTER;
			mAdMobMRect = new AdView(this);
			mAdMobMRect.setAdSize(AdSize.MEDIUM_RECTANGLE);
			mAdMobMRect.setAdUnitId(AdsCrypt.IdDecrypt("6D5B675589158A96FD8EEC0CFD200A2C09F92EC63FF4CBC8BA9135EF29BA5E40E1020630F87660F7"));
			// The rectangle is loaded while GONE so it is ready the moment showAdMobMRect makes it
			// visible.
			mAdMobMRect.setVisibility(View.GONE);
			mAdMobMRect.loadAd(new AdRequest.Builder().build());
			addContentView(mAdMobMRect, adParams1);
			
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(AdsCrypt.IdDecrypt("6D5B675589158A96FD8EEC0CFD200A2C09F92EC63FF4CBC8017E79324936F47E4B82D0B658A2DFC9"));
			// The preload listener retries failed loads and reloads after each close, so an
			// interstitial is usually ready when showAdMobInterstitial asks.
			mInterstitialAd.setAdListener(mPreloadAdListener);
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
		}
	}
	
	private void addUnityAds() {
		// changeActivity is called here and again in each onResume, keeping the SDK pointed at the
		// current activity instance.
		UnityAds.init(this, "YOUR_UNITYADS_GAME_ID", unityAdsListener);
		UnityAds.changeActivity(this);
	}
	
	/**
	 * The listener registered here is removed in onDestroy, so Vungle callbacks stop reaching a
	 * destroyed activity.
	 */
	private void addVungleAds() {
		vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
		vunglePub.setEventListeners(vungleDefaultListener);
	}
	
	// LifeCycleイベントのオーバーライド
	@Override
	protected void onStart() {
		// Every start re-caches the more-apps page and the "Main Menu" rewarded video. The
		// interstitial shows only while isNeedShowChartboostInterstitial is true, which is once
		// per activity instance because it is cleared right after.
		super.onStart();
		
		// LifeCycle functions of Chartboost
		try {
			Chartboost.onStart(this);
			
			Log.i(TAG, "Preloading More apps Ad---onStart()");
			Chartboost.cacheMoreApps("Game Screen");
			Chartboost.cacheRewardedVideo("Main Menu");
			if (isNeedShowChartboostInterstitial) {
				Log.i(TAG, "Loading Interstitial---onStart()");
				Chartboost.showInterstitial("Leaderboard");
				isNeedShowChartboostInterstitial = false;
			}
			
		} catch (Exception e) {
			
		} catch (Error e) {
			
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// LifeCycle functions of Chartboost
		Chartboost.onResume(this);
		// This is the only assignment of sInstance, which every static entry point goes through.
		sInstance = this;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			sHandler.post(mHideRunnable);
		}
	
		// Set on resume and cleared in onPause, so the helper holds the activity only while it is
		// in the foreground.
		Cocos2dxHelper.sCocos2dxActivity = this;
		
		if (mAdMobBanner != null) {
			mAdMobBanner.resume();
		}
		
		if (mAdMobMRect != null) {
			mAdMobMRect.resume();
		}
		
		// Queued on the GL thread rather than called directly, because the native engine must run
		// on its renderer thread.
		this.runOnGLThread(new Runnable(){
			public void run () {
				nativeOnResume();
			}
		});
		
		// Rebinds the listener on each resume so Unity Ads callbacks reach this instance.
		UnityAds.changeActivity(this);
		UnityAds.setListener(unityAdsListener);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Chartboost gets first chance at every key, not only Back. If it reports the event
		// handled, or throws, the method returns true and the game view never sees the key;
		// otherwise the key goes to the inherited GL surface view.
		try {
			if (!Chartboost.onBackPressed()) {
				return mGLSurfaceView.onKeyDown(keyCode, event);
			}
		} catch (Exception e) {
			
		} catch (Error e) {
			
		}

		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared before the native pause is queued, so helper calls made while paused find no
		// activity.
		Cocos2dxHelper.sCocos2dxActivity = null;
		if (mAdMobBanner != null) {
			mAdMobBanner.pause();
		}
		if (mAdMobMRect != null) {
			mAdMobMRect.pause();
		}

		// LifeCycle functions of Chartboost
		Chartboost.onPause(this);
		
		// Mirrors onResume: the native pause is delivered on the GL thread.
		this.runOnGLThread(new Runnable(){
			public void run () {
				nativeOnPause();
			}
		});
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		try {
			// LifeCycle functions of Chartboost
			Chartboost.onStop(this);			
		} catch (Exception e) {
			
		} catch (Error e) {
			
		}
	}
	
	@Override
	protected void onDestroy() {
		// The ad views are destroyed and the Vungle listener removed before super.onDestroy;
		// Chartboost is told last, with its failures swallowed.
		if (mAdMobBanner != null) {
			mAdMobBanner.destroy();
		}
		if (mAdMobMRect != null) {
			mAdMobMRect.destroy();
		}

		// Vungle AD
		vunglePub.removeEventListeners(vungleDefaultListener);
		super.onDestroy();
		try {
			// LifeCycle functions of Chartboost
			Chartboost.onDestroy(this);
		} catch (Exception e) {
			
		} catch (Error e) {
			
		}
	}
	
	@Override
	public void onBackPressed() {
		try {
			// When Chartboost consumes Back (for example, to close an open ad), the activity is
			// not finished; an exception from the SDK also leaves the activity open.
			if (!Chartboost.onBackPressed()) {
				super.onBackPressed();
			}
		} catch (Exception e) {
			
		} catch (Error e) {
			
		}
	}	
	
	/**
	 * Sets the flag before asking to show. If the page is not cached yet, didCacheMoreApps shows
	 * it once caching completes. The cache check only changes the log message.
	 */
	public static void onMoreClicked() {
		isClickMoreButton = true;

		try {
			String toastStr = "Loading More Apps";
			if (Chartboost.hasMoreApps("Game Screen")) {
				toastStr = "Loading More Apps From Cache";
			}
			Log.i(TAG, toastStr);
			Chartboost.showMoreApps("Game Screen");
		} catch (Exception e) {
			
		} catch (Error e) {
			
		}
	}
	
	final VunglePub vunglePub = VunglePub.getInstance();
	/**
	 * The counter picks the first network: remainder 1 starts with Unity Ads, 2 with Vungle, 0
	 * with Chartboost. When that network cannot play, the case has no break and falls through. For
	 * count 4: 4 % 3 = 1, so Unity Ads is tried, then Vungle, then Chartboost, then the default
	 * block.
	 */
	public static void _interShowRewardedVideo() {
		Log.w("-----------", "--cocos2d-x---------showUnityAdsRewardedVideostgarttttt*************777777777777");
		sInstance.rewardedVideoCount++;
		// With a non-negative counter the remainder is 0, 1 or 2, so the default block is entered
		// only by falling through from an earlier case.
		switch(sInstance.rewardedVideoCount%3){
		case 1:
			// The && means setZone is attempted only when Unity Ads says it can show; both must
			// succeed before show is called.
			if (UnityAds.canShow() && UnityAds.setZone("rewardedVideo")) {
				Log.w("-----------", "-----------showUnityAdsRewardedVideo");
				UnityAds.show();
			    break;
			}
		case 2:
			
			if(sInstance.vunglePub.isAdPlayable()){
				AdConfig globalAdConfig = new AdConfig();
				// An incentivized play is what lets onAdEnd in vungleDefaultListener grant
				// REWARDEDCOINSNUM after a successful view.
				globalAdConfig.setIncentivized(true);
				sInstance.vunglePub.playAd(globalAdConfig);
				
				Log.w("-----------", "-----------showVungleRewardedVideo");
				break;
			}
		case 0:
			
			if (Chartboost.hasRewardedVideo("Main Menu")) {
				Log.w("-----------", "-----------showChartboostRewardedVideo");
				Chartboost.showRewardedVideo("Main Menu");
				break;
			}
			
		default:
		{
			// The default block retries all three networks in the same order, so a network that
			// became ready after a skipped earlier case still gets a chance.
			Log.w("showRewardedVideo", "-----------rewardedVideoCount:"+sInstance.rewardedVideoCount);
			
			if (UnityAds.canShow() && UnityAds.setZone("rewardedVideo")) {
				Log.w("-----------", "----------2-showUnityAdsRewardedVideo");
				UnityAds.show();
			    break;
			}
						
			if(sInstance.vunglePub.isAdPlayable()){
				AdConfig globalAdConfig = new AdConfig();
				globalAdConfig.setIncentivized(true);
				sInstance.vunglePub.playAd(globalAdConfig);
				
				Log.w("-----------", "----------2-showVungleRewardedVideo");
				break;
			}
						
			if (Chartboost.hasRewardedVideo("Main Menu")) {
				Log.w("-----------", "----------2-showChartboostRewardedVideo");
				Chartboost.showRewardedVideo("Main Menu");
				break;
			}
			

			Log.w("showRewardedVideo-------------", "no-RewardedVideo----------call-ShowAdmobInterstitial()");
			//now show admob Interstitial
			showRewardCoins = true;
			showAdMobInterstitial();		
			break;
		}
		}
	}
	
	/**
	 * Callable from any thread, including SDK callbacks, because the native call is always queued
	 * on the GL thread.
	 */
	public static void showRewardDialog(final int reward){
		sInstance.runOnGLThread(new Runnable(){
			public void run () {
				nativeOnAdRewardDismissed(reward);
			}
		});
	}
	
	/**
	 * Reads the view height on the caller's thread; before the banner has been laid out,
	 * View.getHeight returns 0.
	 */
	public static int getAdMobBannerHeight() {
		return sInstance.mAdMobBanner.getHeight();
	}
	
	/**
	 * Keeps horizontal centring and swaps only the vertical gravity; setLayoutParams makes the
	 * banner lay out again at the new edge.
	 */
	public static void setAdMobBannerPosition(final boolean top) {
		sInstance.runOnUiThread(new Runnable() {
			public void run() {
				FrameLayout.LayoutParams adParams = (FrameLayout.LayoutParams)sInstance.mAdMobBanner.getLayoutParams();
				adParams.gravity = (top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
				sInstance.mAdMobBanner.setLayoutParams(adParams);
			}
		});
	}
	
	/**
	 * The visibility change is posted to the UI thread because native code calls this from another
	 * thread; GONE also frees the banner's layout space.
	 */
	public static void showAdMobBanner(final boolean isShow) {
        sInstance.runOnUiThread(new Runnable() {
            public void run() {
                //show and hide
                sInstance.mAdMobBanner.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
	}
	
	public static void showAdMobMRect(final boolean isShow) {
        sInstance.runOnUiThread(new Runnable() {
            public void run() {
                //show and hide
                sInstance.mAdMobMRect.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
	}
	
	protected AdView mAdMobBanner;
	protected AdView mAdMobMRect;
	protected InterstitialAd mInterstitialAd;
	/**
	 * Drives the rotation in showAdMobInterstitial: counts 1, 2 and 3 try AdMob first, and every
	 * fourth call (4 % 4 = 0) tries Chartboost first.
	 */
	int showInterstitialCount = 0;
	/**
	 * When AdMob is not loaded in cases 1 to 3, a new load is requested and the code falls into
	 * case 0. Case 0 tries Chartboost, then AdMob again, then Chartboost again, caching Chartboost
	 * whenever it is not ready. Any shown ad pays a pending showRewardCoins reward of 3; if
	 * nothing shows, the pending reward is dropped.
	 */
	public static void showAdMobInterstitial() {
		Log.w("showAdMobInterstitial", "---------entry");		
        sInstance.runOnUiThread(new Runnable() {
            public void run() {                
            	sInstance.showInterstitialCount++;
            	switch(sInstance.showInterstitialCount%4){
            	case 1:
            	case 2:
            	case 3:
            		if (sInstance.mInterstitialAd.isLoaded()) {
						sInstance.mInterstitialAd.show();
						
						if(showRewardCoins){
							showRewardCoins = false;
							// The reward is sent when the interstitial is shown, not when it is
							// closed.
							showRewardDialog(3);
						}
						break;
					}
            		// Switches to mShowAdListener for this request. That listener does not retry
            		// on failure, but on close it restores the preload listener and loads again.
            		sInstance.mInterstitialAd.setAdListener(sInstance.mShowAdListener);
            		sInstance.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            	case 0:
            		if (Chartboost.hasInterstitial("Leaderboard")) {
    						Chartboost.showInterstitial("Leaderboard");
    						
    						if(showRewardCoins){
    							showRewardCoins = false;
    							showRewardDialog(3);
    						}
    						Log.w("showInterstitial", "---------ChartboostInterstitial Displayed");
    						
    				} else {            		
                		Chartboost.cacheInterstitial("Leaderboard");        		
                		Log.w("showInterstitial", "---------ChartboostInterstitial not ready for display.");
                		
                		//Chartboost not ready, show AdMob next
                		if (sInstance.mInterstitialAd.isLoaded()) {
							sInstance.mInterstitialAd.show();
							Log.w("showInterstitial", "----2-----showAdMobInterstitial ");
							
							if(showRewardCoins){
								showRewardCoins = false;
								showRewardDialog(3);
							}
		            	} else {
		            		//no ValidAd, try Chartboost again.
		        			Log.w("showInterstitial", "-----2----AppLovinInterstitial not ready for display.\nPlease check SDK key or internet connection.");
		        				
		        			if (Chartboost.hasInterstitial("Leaderboard")) {
		        				Chartboost.showInterstitial("Leaderboard");
		        				
		        				if(showRewardCoins){
		        					showRewardCoins = false;
		        					showRewardDialog(3);
		        				}
		
		        				Log.w("showInterstitial", "----2-----ChartboostInterstitial Displayed");
		        						
		        			} else {
		        						
		                		Chartboost.cacheInterstitial("Leaderboard");
		                		Log.w("showInterstitial", "-----2----ChartboostInterstitial not ready for display.");				
		                		// No interstitial could be shown, so the pending reduced reward is
		                		// cancelled rather than kept for a later call.
		                		showRewardCoins = false;
		        					}
		            			}			        	
                		}	
            		break;
            	default:
            		break;
            	}
            }
        });	}
	
	/*************************************************************
	 *	             Chartboost AD                               *
	 *************************************************************/
	public static void showChartboostInterstitial() {
		sInstance.runOnUiThread(new Runnable() {
            public void run() {
            	try {
	      			String toastStr = "Loading Interstitial";
	      			if (Chartboost.hasInterstitial("Level Complete")) {
	      				toastStr = "Loading Interstitial From Cache";
	      			}
	      			Log.i(TAG, toastStr);
	      			Chartboost.showInterstitial("Level Complete");
            	} catch (Exception e) {
        			
        		} catch (Error e) {
        			
        		}
            }
        });
	}

	/**
	 * アプリ評価
	 */
	public static void rateApp() {
		// Opens the store page through a market URI built from this app's package name. When no
		// installed app can handle that URI, startActivity throws, and the catch shows a toast
		// instead.
		sInstance.runOnUiThread(new Runnable() {
            public void run() {
            	Intent intent = new Intent(Intent.ACTION_VIEW);
            	String referrer = REFERRER_GOOGLE_PLAY + sInstance.getPackageName();
            	intent.setData(Uri.parse(referrer));
            	try {
            		sInstance.startActivity(intent);
            	} catch (Exception e) {
            		Toast toast = Toast.makeText(sInstance, "Market Not Work", Toast.LENGTH_LONG);
            		toast.show();
            	}
            }
        });
	}
	
	/**
	 * Googleのスコアサブミット
	 * @param type リーダーボードの種類
	 * @param score スコア
	 */
	public static void submitScore(final int type, final int score) {
		// type indexes both mHighScore and R.array.leaderboards, so it must fit both. Signed out,
		// only the best score is kept: calls with 120 then 90 leave 120 pending. Signed in, the
		// score is submitted and the slot reset to -1.
		sInstance.runOnUiThread(new Runnable() {
            public void run() {
            	Log.w("cocos2d-x submit score", "type is " + type);
            	
            	if (!sInstance.isSignedIn()) {
            		if (sInstance.mHighScore[type] < score) {
            			sInstance.mHighScore[type] = score;
            		}            		
            	} else {
                	Games.Leaderboards.submitScore(sInstance.getApiClient(), sInstance.getResources().getStringArray(R.array.leaderboards)[type], score);
                	sInstance.mHighScore[type] = -1;
            	}
            }
        });
	}

	/**
	 * Googleのスコアリーダーボードを表示する。 
	 * @param type リーダーボードの種類。負の値なら全リーダーボード
	 */
	public static void showLeaderboard(final int type) {
		// When signed out, the request is stored and sign-in starts; onSignInSucceeded then opens
		// the board. A negative type opens the list of all leaderboards instead of one.
		sInstance.runOnUiThread(new Runnable() {
            public void run() {
            	Log.w("cocos2d-x show leaderboard", "run type is " + type);
        	
            	if (!sInstance.isSignedIn()) {    		
            		sInstance.mToShowLeaderboard = true;
            		sInstance.mToShowLeaderboardType = type;
            		sInstance.beginUserInitiatedSignIn();    		
            	} else {
                	if (type >= 0) {
            		sInstance.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(sInstance.getApiClient(), sInstance.getResources().getStringArray(R.array.leaderboards)[type]), 0);
                	} else {
            		sInstance.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(sInstance.getApiClient()), 0);
                	}
            	}
            }
        });
	}
	
	private boolean mToShowLeaderboard = false;
	private int mToShowLeaderboardType = -1;
	/**
	 * One slot per leaderboard type, so valid types are 0 to 2; -1 marks a slot with no pending
	 * score.
	 */
	private int []mHighScore = new int []{ -1, -1, -1 };
	@Override
	public void onSignInSucceeded() {
		Log.w("cocos2d-x signin succesded", "hight score length" + mHighScore.length);
		for (int i = 0; i < mHighScore.length; i++) {
			if (mHighScore[i] >= 0) {
				Games.Leaderboards.submitScore(getApiClient(), sInstance.getResources().getStringArray(R.array.leaderboards)[i], mHighScore[i]);
			}
		}
				
		if (mToShowLeaderboard) {
			if (mToShowLeaderboardType >= 0) {
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), sInstance.getResources().getStringArray(R.array.leaderboards)[mToShowLeaderboardType]), 0);
			} else {
				startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 0);
			}
			// Resetting both fields stops a later sign-in from opening the leaderboard again.
			mToShowLeaderboard = false;
			mToShowLeaderboardType = -1;
		}
	}
	
	/** ログイン失敗の処理 */
	@Override
	public void onSignInFailed() {
	}
	
	
	/**
	 * Counts consecutive failed preload attempts; onAdLoaded resets it to 0.
	 */
	protected int mPreLoadAdMobIntCount = 0;
	/** AdMobインタースティシャルを事前ロードするためのリスナー。共通 */
	protected AdListener mPreloadAdListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			mPreLoadAdMobIntCount = 0;
		}
		
		@Override
		public void onAdClosed() {
			super.onAdClosed();
			// Reloads after every close, so the next show has a fresh interstitial without
			// waiting.
			mInterstitialAd.setAdListener(mPreloadAdListener);
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
		}
		
		@Override
		public void onAdFailedToLoad(int e) {
			// The post-increment compares the old value: counts 0 and 1 retry, and count 2 does
			// not, so a failed preload is retried at most twice before stopping.
			if (mPreLoadAdMobIntCount++ < 2) {
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		}
	};

	/** AdMobインタースティシャルを表示するためのリスナー。共通。*/
	protected AdListener mShowAdListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			
		}
		
		@Override
		public void onAdClosed() {
			super.onAdClosed();
			// 次のインタースティシャルの準備。
			mInterstitialAd.setAdListener(mPreloadAdListener);
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
		}
		
		@Override
		public void onAdFailedToLoad(int e) {
		}
	};

	/*************************************************************
	 *	             UnityAds AD                               *
	 *************************************************************/
	private IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
		
    	@Override
		public void onVideoStarted() {
    		Log.w("Unityads---------","onVideoStarted");
			
		}

		// Grants the reward without checking the skipped argument.
		@Override
		public void onVideoCompleted(String s, boolean skipped) {
    		Log.w("Unityads---------","onVideoCompleted");
			showRewardDialog(REWARDEDCOINSNUM);
		}

		
		@Override
		public void onShow() {
			Log.w("Unityads---------","onShow");
		}

		@Override
		public void onHide() {
			Log.w("Unityads---------","onHide");
		}
		
		@Override
		public void onFetchFailed() {
			Log.w("Unityads---------","onFetchFailed");
		}

		@Override
		public void onFetchCompleted() {
			Log.w("Unityads---------","onFetchCompleted");
		}
		
	};
	
	int rewardedVideoCount = 0;
	
	/*************************************************************
	 *	            Vungle AD listener                               *
	 *************************************************************/
	private final EventListener vungleDefaultListener = new EventListener(){
        
    	@Override
        public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            Log.w("vungleDefaultListener----------","wasSuccessfulView:"+wasSuccessfulView+"  wasCallToActionClicked:"+wasCallToActionClicked);
            // Only a view Vungle reports as successful pays REWARDEDCOINSNUM.
            if(wasSuccessfulView)
            {
            	showRewardDialog(REWARDEDCOINSNUM);
            }
        }
        
         @Override
        public void onAdStart() {
        	 Log.w("vungleDefaultListener----------","onAdStart");
        }
        
         @Override
        public void onAdUnavailable(String reason) {
        	 Log.w("vungleDefaultListener----------","onAdUnavailable??????"+reason);
        }
        
         @Override
         public void onAdPlayableChanged(boolean isAdPlayable) {
        	 Log.d("vungleDefaultListener---------", "isAdPlayable:"+isAdPlayable);
        	 // Only logs on the UI thread; whether an ad can play is polled with isAdPlayable in
        	 // _interShowRewardedVideo instead of being tracked here.
        	 runOnUiThread(new Runnable() {
        		 @Override
        		 public void run() {
        			 Log.w("vungleDefaultListener----------","onAdPlayableChanged");
        		 }
        	 });
         }
        
        
        @Override
        @Deprecated
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
        	 Log.w("vungleDefaultListener----------","onVideoView");
        }
    };
    
}
