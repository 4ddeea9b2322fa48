/*
 * Checks the Play Games paths against a sign-in stub that starts signed out and signs in at once
 * when asked. Scores submitted while signed out are kept until a sign-in. A leaderboard request
 * first signs in and is shown afterwards. Rating opens the store, or shows a toast when no
 * activity can take the intent. Submitted scores and shown boards are read back from the
 * Leaderboards log and from the started activities the shadow records.
 */
package com.ralsavio.snake8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSnake8.class)
public class GamesTest {
	private Snake8 activity;
	private ShadowActivity shadowActivity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Snake8.class).setup().get();
		shadowActivity = shadowOf(activity);
	}

	/**
	 * A board id is YOUR_LEADERBOARD_ID_ followed by the board number, so board 1 gives
	 * YOUR_LEADERBOARD_ID_1.
	 */
	private static int submitted(String leaderboard, int score) {
		return ShadowSnake8.logged("Leaderboards", "submitScore YOUR_LEADERBOARD_ID_" + leaderboard + " " + score);
	}

	private String nextLeaderboardShown() {
		// Each call takes the next recorded intent off the shadow's queue.
		Intent intent = shadowActivity.getNextStartedActivityForResult().intent;
		return intent.getAction() + " " + intent.getStringExtra("leaderboardId");
	}

	@Test
	public void signedOutScoresWaitForSignInWithTheLeaderboardAsked() {
		Snake8.submitScore(1, 30);
		Snake8.submitScore(1, 20);
		Snake8.submitScore(2, 5);
		assertEquals(0, ShadowSnake8.logged("Leaderboards", "submitScore"));

		Snake8.showLeaderboard(1);
		assertEquals(1, ShadowSnake8.logged("BaseGameActivity", "beginUserInitiatedSignIn"));
		// Of board 1's two scores only 30 is sent, and each board's kept score goes once.
		assertEquals(1, submitted("1", 30));
		assertEquals(1, submitted("2", 5));
		assertEquals(2, ShadowSnake8.logged("Leaderboards", "submitScore"));
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD YOUR_LEADERBOARD_ID_1", nextLeaderboardShown());
		activity.onSignInSucceeded();
		// The asked board was cleared once shown, so another sign-in opens nothing.
		assertNull(shadowActivity.getNextStartedActivityForResult());
	}

	@Test
	public void signedInScoresAndLeaderboardsGoAtOnce() {
		Snake8.submitScore(0, 9);
		Snake8.showLeaderboard(-1);
		// -1 asks for every board. The all-leaderboards intent carries no leaderboardId, hence the
		// null.
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS null", nextLeaderboardShown());
		assertEquals(1, submitted("0", 9));

		Snake8.submitScore(0, 4);
		assertEquals(1, submitted("0", 4));
		// The kept score was cleared: a later sign-in doesn't send it again.
		activity.onSignInSucceeded();
		assertEquals(1, submitted("0", 9));

		Snake8.showLeaderboard(2);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD YOUR_LEADERBOARD_ID_2", nextLeaderboardShown());
		// Already signed in, showing board 2 starts no second sign-in.
		assertEquals(1, ShadowSnake8.logged("BaseGameActivity", "beginUserInitiatedSignIn"));
	}

	@Test
	public void rateAppOpensTheMarketOrSaysItCant() {
		Snake8.rateApp();
		Intent intent = shadowActivity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.ralsavio.snake8"), intent.getData());

		// From here on, Robolectric throws ActivityNotFoundException for an intent no activity
		// resolves, and the app turns that into the toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		Snake8.rateApp();
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}
}
