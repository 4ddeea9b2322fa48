package com.ralsavio.snake8;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Plays the native game's part: records what Snake8 tells it. */
@Implements(Snake8.class)
public class ShadowSnake8 extends ShadowActivity {
	/**
	 * Static, so it outlives a test; tests clear it first.
	 */
	static final List<String> nativeCalls = new ArrayList<String>();

	@Implementation
	protected static void nativeOnResume() {
		nativeCalls.add(onGLThread("resume"));
	}

	@Implementation
	protected static void nativeOnPause() {
		nativeCalls.add(onGLThread("pause"));
	}

	@Implementation
	protected static void nativeOnAdRewardDismissed(int reward) {
		nativeCalls.add(onGLThread("reward " + reward));
	}

	/** The native game may only be called on the GL thread: here, from inside runOnGLThread. */
	private static String onGLThread(String call) {
		// Works because runOnUiThread, called on the UI thread, runs the runnable inside the call;
		// a posted runnable would lose this frame.
		for (StackTraceElement frame : new Throwable().getStackTrace()) {
			if (frame.getMethodName().equals("runOnGLThread")) {
				return call;
			}
		}
		// Marked, not thrown, so a list assertion names the stray call.
		return call + " off the GL thread";
	}

	/** How many lines were logged under the tag that start with the text. */
	static int logged(String tag, String start) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(start)) {
				count++;
			}
		}
		return count;
	}
}
