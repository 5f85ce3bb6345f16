/*
 * Checks two ways the app is entered or left, under Robolectric. Pressing back on the main screen
 * or on each of three tab activities must open a confirmation dialog instead of closing the
 * screen. Tapping a push notification must start a page chosen by the tag in the notification's
 * custom JSON. The back test starts every activity against the stub server and cancels the dialog.
 * The push test sends broadcasts to the application and reads back which activity, if any, was
 * started next.
 */
package com.alrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.alrorio.cyx.GoodsDetailActivity;
import com.alrorio.cyx.MainActivity;
import com.alrorio.cyx.TabChuanyixiuActivity;
import com.alrorio.cyx.TabWodeActivity;
import com.alrorio.cyx.TabZhaoyizhaoActivity;
import com.alrorio.cyx.Welcome;
import com.alrorio.util.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BackKeyAndPushTest {

	@Test
	public void backAsksBeforeLeavingAndCancelStays() throws Exception {
		TestSupport.server();
		// The same check runs for each screen, and the class name is the failure message, so a
		// failure names the screen.
		for (Class<? extends Activity> c : java.util.List.of(MainActivity.class, TabChuanyixiuActivity.class,
				TabZhaoyizhaoActivity.class, TabWodeActivity.class)) {
			Activity a = TestSupport.start(c);
			// onKeyDown must return true, meaning the key was consumed rather than passed on to
			// finish the activity.
			assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("温馨提示", shadowOf(dialog).getTitle());
			// The negative button is the cancel choice, and idling the main looper lets the
			// dismissal run before the test checks that neither the dialog nor a finish is
			// pending.
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(c.getName(), dialog.isShowing() || a.isFinishing());
		}
	}

	/**
	 * Builds the notification-click broadcast with custom content such as {"tag":"2"}. It runs the
	 * queued main-thread work so the receiver handles it, then returns the next started activity,
	 * or null when nothing was started.
	 */
	private static Intent click(Application app, String tag) {
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK")
				.putExtra("extra_extra_custom_content", "{\"tag\":\"" + tag + "\"}"));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void pushClickOpensWelcomeOrPushPage() {
		Application app = RuntimeEnvironment.getApplication();
		Intent it = click(app, "1");
		assertEquals(Welcome.class.getName(), it.getComponent().getClassName());
		it = click(app, "2");
		assertEquals(GoodsDetailActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(HttpUrl.push_url, it.getStringExtra("url"));
		// The new-task flag is required because the start comes from a broadcast receiver, which
		// is not an activity context.
		assertTrue((it.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// 其他 tag 不打开任何页面
		assertNull(click(app, "3"));
	}
}
