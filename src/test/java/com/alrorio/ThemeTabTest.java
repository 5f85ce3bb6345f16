/*
 * Robolectric tests for the theme tab and its screens. The list screens load from DealsServer, are
 * paged by footer refresh until the last-page toast, are reloaded and then have a row tapped,
 * checking the Webview2 intent and what Webview2 shows. The web screens are checked by handing a
 * link to their WebViewClient and reading the intent it launched. Every step that starts a network
 * load is followed by a row count, so the waiting goes through TestSupport.until.
 */
package com.alrorio;

import static com.alrorio.TestSupport.next;
import static com.alrorio.TestSupport.start;
import static com.alrorio.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;

import com.alrorio.cyx.*;
import com.alrorio.cyzs.R;
import com.alrorio.util.HttpUrl;
import com.alrorio.util.PullToRefreshView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeTabTest {

	/**
	 * Advances the clock a simulated second so delayed posts run, then polls until the adapter
	 * holds exactly n rows; a stalled or overshooting count fails after ten seconds.
	 */
	private static void count(ListView list, int n) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
	}

	/** Pulls up through all pages (sizes), then once more for the last-page toast; returns the list. */
	private static ListView pages(Activity a, int... sizes) throws Exception {
		ListView list = a.findViewById(R.id.listview);
		PullToRefreshView view = a.findViewById(R.id.main_pull_refresh_view);
		count(list, sizes[0]);
		// sizes are cumulative counts: with DealsServer's shishang page size of 5, the sizes 5,
		// 10, 12 mean pages of 5, 5 and 2, and the third page comes back with is_end "1".
		for (int i = 1; i < sizes.length; i++) {
			((PullToRefreshView.OnFooterRefreshListener) a).onFooterRefresh(view);
			count(list, sizes[i]);
		}
		((PullToRefreshView.OnFooterRefreshListener) a).onFooterRefresh(view);
		// A pull past the last page must leave the count unchanged and raise the toast instead.
		count(list, sizes[sizes.length - 1]);
		until(() -> "已经是最后一页啦 ~".equals(ShadowToast.getTextOfLatestToast()));
		return list;
	}

	private static void opensBar(Activity a, ListView list, int row, String url, String tag, int bar) {
		// Passes row as both position and id with no view.
		list.performItemClick(null, row, row);
		Intent it = next(a);
		assertEquals(Webview2.class.getName(), it.getComponent().getClassName());
		assertEquals(url, it.getStringExtra("url"));
		assertEquals(tag, it.getStringExtra("tag"));
		// Webview2 is started from the very intent the tap produced, so its screen reads exactly
		// the extras checked above; getCreatedFromResId gives the drawable resource the bar's
		// background came from.
		Webview2 w = start(Webview2.class, it);
		assertEquals(bar, shadowOf(w.findViewById(R.id.linearLayout).getBackground()).getCreatedFromResId());
		assertEquals(url, shadowOf((WebView) w.findViewById(R.id.webview1)).getLastLoadedUrl());
	}

	private static void touch(PullToRefreshView v, int action, float y) {
		// Down, move and up share one timestamp; x stays at 100 and only y changes.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
	}

	@Test
	public void entriesOpenTheirScreens() {
		TabZhutiActivity tab = start(TabZhutiActivity.class);
		int[] ids = { R.id.shishang, R.id.faxian, R.id.tuwen };
		Class<?>[] screens = { ShishangActivity.class, FaxianActivity.class, TuwenActivity.class };
		for (int i = 0; i < ids.length; i++) {
			// next consumes the intent, so each turn of the loop sees only the launch from its own
			// click.
			tab.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), next(tab).getComponent().getClassName());
		}
	}

	@Test
	public void shishangPagesPullDownGestureReloadsAndRowOpensWebview2() throws Exception {
		// server() also sets the JVM proxy, so the app's requests to any host reach the local
		// server.
		TestSupport.server();
		ShishangActivity a = start(ShishangActivity.class);
		ListView list = pages(a, 5, 10, 12);
		PullToRefreshView view = a.findViewById(R.id.main_pull_refresh_view);
		// A drag of 80 px downward from y 100 to 180 is expected to count as pull-down and reload
		// to the first page of 5.
		touch(view, MotionEvent.ACTION_DOWN, 100);
		touch(view, MotionEvent.ACTION_MOVE, 180);
		touch(view, MotionEvent.ACTION_UP, 180);
		count(list, 5);
		// One footer pull after the reload must give 10 rows, showing paging restarted from page
		// 1.
		a.onFooterRefresh(view);
		count(list, 10);
		opensBar(a, list, 1, HttpUrl.shishang_pingurl + "502", "shishang", R.drawable.shishangbar);
	}

	@Test
	public void faxianPagesReloadsAndRowOpensWebview2() throws Exception {
		TestSupport.server();
		FaxianActivity a = start(FaxianActivity.class);
		ListView list = pages(a, 4, 8, 10);
		// Header refresh is called directly here instead of through a gesture.
		a.onHeaderRefresh(a.findViewById(R.id.main_pull_refresh_view));
		count(list, 4);
		// The test expects FaxianActivity's footer handler to work with a null view.
		a.onFooterRefresh(null);
		count(list, 8);
		opensBar(a, list, 0, HttpUrl.faxian_pingurl + "7001", "faxian", R.drawable.faxianbar);
	}

	/** Checks the loaded page, taps a link in it and returns the Intent that link started. */
	private static Intent link(Activity a, String loaded, String link, Class<?> cls) {
		WebView web = a.findViewById(R.id.webview1);
		assertEquals(loaded, shadowOf(web).getLastLoadedUrl());
		// Calls the registered client directly, so nothing loads; the client is expected to start
		// cls with the link as its url extra.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
		Intent it = next(a);
		assertEquals(cls.getName(), it.getComponent().getClassName());
		assertEquals(link, it.getStringExtra("url"));
		return it;
	}

	@Test
	public void tuwenLinkOpensWebview2() {
		// TuwenActivity is expected to load tuwen_url with ?sche=alrorio added and to tag its
		// Webview2 launch "tuwen".
		Intent it = link(start(TuwenActivity.class), HttpUrl.tuwen_url + "?sche=alrorio", "http://x.example/t", Webview2.class);
		assertEquals("tuwen", it.getStringExtra("tag"));
	}

	@Test
	public void webview1LinkOpensWebview2WhoseLinkOpensGoodsDetail() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), Webview1.class).putExtra("url", "http://x.example/1");
		Intent it = link(start(Webview1.class, in), "http://x.example/1", "http://x.example/2", Webview2.class);
		// The intent Webview1 launched starts Webview2, whose own link must then open
		// GoodsDetailActivity.
		link(start(Webview2.class, it), "http://x.example/2", "http://x.example/3", GoodsDetailActivity.class);
	}
}
