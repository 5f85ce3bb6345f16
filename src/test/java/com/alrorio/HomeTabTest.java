/*
 * End-to-end Robolectric tests of the home tab against the stub deals server. They cover the ad
 * banner on the main screen, the home feed with its carousel and paging, and the path from a home
 * item through two category screens to a product web page. A last test covers a race between two
 * category requests. Each test starts real activities with TestSupport.start, reads the intent a
 * screen launches with next, and feeds that intent to the following activity, so screens are
 * reached in the order a user would reach them. Asynchronous loading is waited out with until or
 * by idling the main looper.
 */
package com.alrorio;

import static com.alrorio.TestSupport.next;
import static com.alrorio.TestSupport.start;
import static com.alrorio.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrorio.adwebview.AdWeb_ViewActivity;
import com.alrorio.cyx.GoodsDetail;
import com.alrorio.cyx.GoodsDetailActivity;
import com.alrorio.cyx.MainActivity;
import com.alrorio.cyx.ShouyeStepOne;
import com.alrorio.cyx.ShouyeStepTwo;
import com.alrorio.cyx.TabChuanyixiuActivity;
import com.alrorio.cyx.Webview1;
import com.alrorio.cyzs.R;
import com.alrorio.entity.ProductBean;
import com.alrorio.util.MyViewPagers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.DealsServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	/**
	 * Runs before every test, so each one starts with the stub server set up.
	 */
	@Before
	public void server() throws Exception {
		TestSupport.server();
	}

	/**
	 * Returns the drawable resource a view's background was created from, which tells the selected
	 * frame kuang apart from touming1.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Returns the last URL loaded by the WebView with the given id.
	 */
	private static String loaded(android.app.Activity activity, int id) {
		return shadowOf((android.webkit.WebView) activity.findViewById(id)).getLastLoadedUrl();
	}

	@Test
	public void adBannerHidesByCloseOrAfterFourSecondsAndOpensItsPage() throws Exception {
		MainActivity main = start(MainActivity.class);
		View banner = main.findViewById(R.id.adb_rl);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The click is retried inside until because early clicks may start nothing. The loop ends
		// only once a started activity is waiting.
		until(() -> main.findViewById(R.id.adblink_iv).performClick() && shadowOf(main).peekNextStartedActivity() != null);
		Intent ad = next(main);
		assertEquals("http://cloud.deals.example/yunying/zt.php?id=8", ad.getStringExtra("url"));
		AdWeb_ViewActivity page = start(AdWeb_ViewActivity.class, ad);
		assertEquals("夏日特惠专题", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals("http://cloud.deals.example/yunying/zt.php?id=8", loaded(page, R.id.webview1));
		// Closing the banner hides it at once, without waiting for the timer.
		main.findViewById(R.id.closed_iv).performClick();
		assertEquals(View.GONE, banner.getVisibility());

		View banner2 = start(MainActivity.class).findViewById(R.id.adb_rl);
		long started = System.currentTimeMillis();
		// A fresh main screen must hide its banner by itself. The 3500 ms lower bound leaves slack
		// below the four-second timer named in the test.
		until(() -> banner2.getVisibility() == View.GONE);
		assertTrue(System.currentTimeMillis() - started >= 3500);
	}

	@Test
	public void homeFeedLoadsPagesAndOpensAdsAndAppList() throws Exception {
		TabChuanyixiuActivity home = start(TabChuanyixiuActivity.class);
		ListView list = (ListView) home.findViewById(R.id.listview);
		// The first page gives a count of 3, with the carousel at position 0.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		MyViewPagers ads = (MyViewPagers) list.getAdapter().getView(0, null, list);
		until(() -> ads.getAdapter() != null);
		assertEquals(3, ads.getAdapter().getCount());
		long now = SystemClock.uptimeMillis();
		// A down and an up 2 px apart and 50 ms later are sent as a tap on the carousel, so it
		// should start GoodsDetailActivity.
		ads.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		ads.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 12, 10, 0));
		Intent it = next(home);
		assertEquals(GoodsDetailActivity.class.getName(), it.getComponent().getClassName());
		// 轮播每 4 秒自动翻页，点中的是当前页的广告
		assertTrue(it.getStringExtra("url").matches("http://cloud\\.deals\\.example/goto/item\\.php\\?id=10[123]&app_id=YOUR_APP_ID"
				+ "&app_oid=.*&app_version=1\\.0&app_channel=default&sche=alrorio"));

		// 上拉：第 2、3 页追加，之后提示最后一页
		for (int rows = 4; rows <= 5; rows++) {
			home.onFooterRefresh(null);
			// Idling a second of main-looper time lets delayed refresh work posted there run
			// before the test waits for the new count.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// expected is a final copy because the lambda cannot capture rows, which changes each
			// pass. Pages 2 and 3 bring the count to 5 and then 6.
			final int expected = rows + 1;
			until(() -> list.getAdapter().getCount() == expected);
		}
		home.onFooterRefresh(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		until(() -> "已经是最后一页啦 ~".equals(ShadowToast.getTextOfLatestToast()));
		// The extra footer refresh only shows the last-page toast and adds nothing, so the count
		// stays at 6.
		assertEquals(6, list.getAdapter().getCount());
		// 下拉：重新加载第一页，之后上拉又追加第 2 页
		home.onHeaderRefresh(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		until(() -> list.getAdapter().getCount() == 3);
		home.onFooterRefresh(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		until(() -> list.getAdapter().getCount() == 5);

		home.findViewById(R.id.tuijian).performClick();
		it = next(home);
		assertEquals(Webview1.class.getName(), it.getComponent().getClassName());
		// Only the two ends of the app-list URL are compared. The app_oid value between them is
		// not asserted.
		assertTrue(it.getStringExtra("url").startsWith("http://cloud.example/yunying/applist.php?app_id=YOUR_APP_ID&app_oid="));
		assertTrue(it.getStringExtra("url").endsWith("&app_version=1.0&app_channel=default"));
	}

	@Test
	public void homeItemLeadsThroughCategoriesToItsProductPage() throws Exception {
		TabChuanyixiuActivity home = start(TabChuanyixiuActivity.class);
		ListView list = (ListView) home.findViewById(R.id.listview);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// Tapping the second slot of row 1 must pass pid 2 on to the first category screen.
		list.getAdapter().getView(1, null, list).findViewById(R.id.lv2).performClick();
		Intent it = next(home);
		assertEquals("2", it.getStringExtra("pid"));

		ShouyeStepOne one = start(ShouyeStepOne.class, it);
		GridView cells = (GridView) one.findViewById(R.id.gridview);
		ImageView header = (ImageView) one.findViewById(R.id.imgeview1);
		// Waiting on the header as well ensures its stub390 placeholder has been replaced, so the
		// screen's loads have finished.
		until(() -> cells.getAdapter() != null && header.getDrawable() != null
				&& shadowOf(header.getDrawable()).getCreatedFromResId() != R.drawable.stub390);
		assertEquals(4, cells.getAdapter().getCount());
		// Before any tap only the first cell carries the kuang frame, and the rest use touming1.
		assertEquals(R.drawable.kuang, background(cells.getAdapter().getView(0, null, cells).findViewById(R.id.rl)));
		assertEquals(R.drawable.touming1, background(cells.getAdapter().getView(1, null, cells).findViewById(R.id.rl)));
		// Position 1 is the second category, so the intent carries its id 202, the incoming pid 2,
		// and position 1.
		cells.performItemClick(null, 1, 1);
		it = next(one);
		assertEquals("202", it.getStringExtra("id"));
		assertEquals("2", it.getStringExtra("pid"));
		assertEquals(1, it.getIntExtra("position", -1));

		ShouyeStepTwo two = start(ShouyeStepTwo.class, it);
		GridView top = (GridView) two.findViewById(R.id.top_grid);
		GridView low = (GridView) two.findViewById(R.id.low_grid);
		until(() -> top.getAdapter() != null && low.getAdapter() != null);
		// Step two frames the category at the passed position 1. The lower grid starts with that
		// category's products, whose ids begin with 202.
		assertEquals(R.drawable.kuang, background(top.getAdapter().getView(1, null, top).findViewById(R.id.rl)));
		assertEquals("20201", ((ProductBean) low.getAdapter().getItem(0)).getId());
		// Position 0 is category 205. Its products replace the list and the kuang frame moves
		// there.
		top.performItemClick(null, 0, 0);
		until(() -> "20501".equals(((ProductBean) low.getAdapter().getItem(0)).getId()));
		assertEquals(R.drawable.kuang, background(top.getAdapter().getView(0, null, top).findViewById(R.id.rl)));
		assertEquals(R.drawable.touming1, background(top.getAdapter().getView(1, null, top).findViewById(R.id.rl)));
		low.performItemClick(null, 1, 1);
		it = next(two);
		assertEquals(GoodsDetail.class.getName(), it.getComponent().getClassName());
		assertEquals("20502", it.getStringExtra("id"));

		GoodsDetail detail = start(GoodsDetail.class, it);
		android.webkit.WebView web = (android.webkit.WebView) detail.findViewById(R.id.webview2);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url.startsWith("http://cloud.yijia.com/goto/item.php?app_id=YOUR_APP_ID&app_oid="));
		assertTrue(url.endsWith("&app_version=1.0&app_channel=default&id=20502&sche=alrorio"));
		detail.findViewById(R.id.refresh).performClick();
		// The refresh button reloads the web view exactly once.
		assertEquals(1, shadowOf(web).getReloadInvocations());
		ShadowToast.reset();
		// Before the page has navigated anywhere, forward and back each only show a toast and
		// never call goBack.
		detail.findViewById(R.id.goOne).performClick();
		detail.findViewById(R.id.backOne).performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(0, shadowOf(web).getGoBackInvocations());
		// The wait of just over three seconds plus the idle let time-based work started by the
		// page finish before a link is simulated.
		Thread.sleep(3100);
		shadowOf(Looper.getMainLooper()).idle();
		// The web view client is called directly, as for a link inside the page. The last loaded
		// URL then becomes that link, showing the client loads it in the same view.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.deals.example/item/2");
		shadowOf(web).setCanGoBack(true);
		// With canGoBack true, back now calls goBack once instead of showing a toast.
		detail.findViewById(R.id.backOne).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals("http://h5.deals.example/item/2", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void stepTwoShowsTheLastTappedCategoryWhenAnEarlierOneAnswersLater() throws Exception {
		// port belongs to the stub server, which the proxy below uses as an HTTP proxy for every
		// request it forwards.
		int port = DealsServer.start();
		Intent it = new Intent(RuntimeEnvironment.getApplication(), ShouyeStepTwo.class)
				.putExtra("pid", "2").putExtra("id", "202").putExtra("position", 1);
		ShouyeStepTwo two = start(ShouyeStepTwo.class, it);
		GridView top = (GridView) two.findViewById(R.id.top_grid);
		GridView low = (GridView) two.findViewById(R.id.low_grid);
		until(() -> top.getAdapter() != null && low.getAdapter() != null);
		// 一个代理把第一个分类 (205) 的商品压到第二个分类 (203) 的之后才回答
		CountDownLatch release = new CountDownLatch(1);
		CountDownLatch asked = new CountDownLatch(1);
		AtomicBoolean answered = new AtomicBoolean();
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/", ex -> {
			// Only the request for category 205's products is held; every other request is
			// forwarded at once.
			boolean held = ex.getRequestURI().toString().endsWith("dbck.php?id=205");
			// The request URI is absolute because it arrives through a proxy, so it is fetched
			// again through the stub server.
			try (InputStream in = new URL(ex.getRequestURI().toString())
					.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port))).getInputStream()) {
				if (held) {
					asked.countDown();
					release.await();
				}
				byte[] body = in.readAllBytes();
				ex.sendResponseHeaders(200, body.length);
				ex.getResponseBody().write(body);
			} catch (InterruptedException e) {
				throw new IOException(e);
			} finally {
				ex.close();
				// Only the held request can set answered. Every other request compares false with
				// false and changes nothing.
				answered.compareAndSet(false, held);
			}
		});
		// A cached thread pool lets the 203 request be answered while the 205 handler blocks on
		// release. A single handler thread would stall it.
		proxy.setExecutor(Executors.newCachedThreadPool());
		proxy.start();
		// Pointing http.proxyPort at this proxy makes the app's HTTP requests pass through it
		// first.
		System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
		try {
			top.performItemClick(null, 0, 0);
			// Waiting until the 205 request is in flight makes it the earlier request, while
			// category 203 at position 2 is tapped after it.
			assertTrue(asked.await(10, TimeUnit.SECONDS));
			top.performItemClick(null, 2, 2);
			until(() -> "20301".equals(((ProductBean) low.getAdapter().getItem(0)).getId()));
			// 205 is only released after 203's products are shown. Once its reply is sent, the
			// sleep and idle give the app time to handle it, and the list and frame must still
			// belong to 203.
			release.countDown();
			until(answered::get);
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("20301", ((ProductBean) low.getAdapter().getItem(0)).getId());
			assertEquals(R.drawable.kuang, background(top.getAdapter().getView(2, null, top).findViewById(R.id.rl)));
		} finally {
			// The proxy is stopped and DealsServer.start is called again even when an assertion
			// fails.
			proxy.stop(0);
			DealsServer.start();
		}
	}
}
