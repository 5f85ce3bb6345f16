/*
 * Gives the Robolectric tests one way to reach the local deals server, bring an activity up and
 * wait for background work. Waiting alternates draining the main looper with 20 ms sleeps, so that
 * results the app's worker threads post back actually run. Screens a test launches are read off
 * the shadow's queue of started intents.
 */
package com.alrorio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.DealsServer;

/**
 * Shared by the tests and the start class: the stand-in server, starting screens, and waiting for
 * the app's worker threads while the main looper runs.
 */
public class TestSupport {

	/** Starts the stand-in deals server once and points the JVM's HTTP proxy at it. */
	public static void server() throws Exception {
		DealsServer.start();
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() drives create, start, resume and visible, so views exist when this returns.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idle runs every task now due on the main looper; without it, callbacks posted from
			// worker threads would sit unrun.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met in 10 s");
			}
			Thread.sleep(20);
		}
	}

	/** The next activity the given one started, or null. */
	public static Intent next(Activity activity) {
		// Each call removes the intent it returns, so two launches need two calls.
		return shadowOf(activity).getNextStartedActivity();
	}
}
