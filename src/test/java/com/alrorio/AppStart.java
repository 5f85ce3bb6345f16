/*
 * Runs the app's start path under Robolectric against the server TestSupport sets up. It starts
 * Welcome, then MainActivity from what Welcome launched, and reads the labels of the tab bar's
 * radio buttons. It then starts the home tab directly and waits until both its list and the ad
 * carousel have adapters. It prints the labels and counts instead of asserting anything.
 */
package com.alrorio;

import static com.alrorio.TestSupport.next;
import static com.alrorio.TestSupport.until;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alrorio.cyx.MainActivity;
import com.alrorio.cyx.TabChuanyixiuActivity;
import com.alrorio.cyx.Welcome;
import com.alrorio.cyzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host, against the stand-in deals server: Welcome, then
 * MainActivity, then its home tab, and prints what the home tab shows. Not a test; run it with
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void run() throws Exception {
		TestSupport.server();
		Welcome welcome = TestSupport.start(Welcome.class);
		MainActivity main = TestSupport.start(MainActivity.class, next(welcome));
		StringBuilder tabs = new StringBuilder();
		RadioGroup group = (RadioGroup) main.findViewById(R.id.radiogroup);
		for (int i = 0; i < group.getChildCount(); i++) {
			tabs.append(((RadioButton) group.getChildAt(i)).getText()).append(' ');
		}
		// Robolectric does not start a TabActivity's embedded activities: start the home tab
		// with the Intent MainActivity gives its TabHost.
		final TabChuanyixiuActivity home = TestSupport.start(TabChuanyixiuActivity.class, new Intent(main, TabChuanyixiuActivity.class));
		final ListView list = (ListView) home.findViewById(R.id.listview);
		// A count above one means at least one row beyond the first, and that first row is then
		// read as the carousel.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		// Row 0 is taken to be the ad pager; the cast fails if the list's first view is anything
		// else.
		ViewPager ads = (ViewPager) list.getAdapter().getView(0, null, list);
		until(() -> ads.getAdapter() != null);
		System.out.println("Tabs: " + tabs.toString().trim());
		// Header views are subtracted so that only data rows are counted.
		System.out.println("Home tab: " + (list.getAdapter().getCount() - list.getHeaderViewsCount())
				+ " rows of three loaded, " + ads.getAdapter().getCount() + " ad pages in the carousel");
	}
}
