/*
 * Tests the personal tab. Each shopping tile opens GoodsDetailActivity with its fixed web address,
 * the more tile opens the app list, and feedback, cache cleaning and about each act as expected. A
 * second test checks the text of the no-connection screen. Tiles are tapped one after another on
 * the same activity, and each start is read back with next.
 */
package com.alrorio;

import static com.alrorio.TestSupport.next;
import static com.alrorio.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alrorio.cyx.AboutActivity;
import com.alrorio.cyx.CannotConnectInternetActivity;
import com.alrorio.cyx.GoodsDetailActivity;
import com.alrorio.cyx.TabWodeActivity;
import com.alrorio.cyx.Webview1;
import com.alrorio.cyzs.R;
import com.alrorio.util.MyWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

	/**
	 * Returns the text of the content view's first child, so it only works for screens whose root
	 * view is a TextView, as the about and no-connection screens are here.
	 */
	private static String text(Activity a) {
		return ((TextView) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	/**
	 * Clicks the view with the given id and returns the intent it started.
	 */
	private static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		return next(a);
	}

	@Test
	public void tilesOpenTheirPagesFeedbackCleanAndAbout() {
		TabWodeActivity wode = start(TabWodeActivity.class);
		// Each row pairs a tile id with the exact URL its intent must carry, including # fragments
		// and the encoded %23.
		Object[][] tiles = { { R.id.gouwu, "http://h5.m.taobao.com/awp/base/cart.htm?pds=gotocart%23h%23mytb#!/awp/base/cart.htm" },
				{ R.id.dingdan, "http://h5.m.taobao.com/my/index.htm#!orderList-4/-Z1" },
				{ R.id.wuliu, "http://h5.m.taobao.com/my/index.htm#!orderList-5/-Z1" },
				{ R.id.shoucang, "http://h5.m.taobao.com/fav/index.htm?#!goods/queryColGood-1" },
				{ R.id.mytaobao, "http://h5.m.taobao.com/my/index.htm#!myTaobao" } };
		Intent it = null;
		for (Object[] tile : tiles) {
			it = click(wode, (Integer) tile[0]);
			assertEquals(GoodsDetailActivity.class.getName(), it.getComponent().getClassName());
			assertEquals(tile[1], it.getStringExtra("url"));
		}
		// The intent from the last tile is started to check that the page's web view loads the URL
		// it was handed.
		GoodsDetailActivity detail = start(GoodsDetailActivity.class, it);
		assertEquals(tiles[4][1], shadowOf((MyWebView) detail.findViewById(R.id.webview2)).getLastLoadedUrl());

		it = click(wode, R.id.gengduo);
		assertEquals(Webview1.class.getName(), it.getComponent().getClassName());
		String url = it.getStringExtra("url");
		assertTrue(url, url.startsWith("http://apps.example/yunying/applist.php?app_id=YOUR_APP_ID&"));
		// The channel at the end of the URL comes from the app's string resources.
		assertTrue(url, url.endsWith("&app_channel=" + wode.getString(R.string.channel)));

		wode.findViewById(R.id.fankui).performClick();
		// Feedback is checked only through the log: one entry under the first tag, plus an onEvent
		// entry under the second.
		assertEquals(1, ShadowLog.getLogsForTag("FeedbackAgent").size());
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals("onEvent set feedBack")));

		wode.findViewById(R.id.clean).performClick();
		// Cleaning shows exactly two toasts, the progress one first and the success one last.
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast("正在清除..."));
		assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());

		it = click(wode, R.id.about);
		assertEquals(AboutActivity.class.getName(), it.getComponent().getClassName());
		String about = text(start(AboutActivity.class, it));
		assertTrue(about, about.contains(wode.getString(R.string.app_name)) && about.contains("1.0"));
	}

	@Test
	public void noConnectionScreenSaysSo() {
		// The screen is started with flag 1, and its message must mention the network (网络).
		Intent it = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CannotConnectInternetActivity.class).putExtra("flag", 1);
		String msg = text(start(CannotConnectInternetActivity.class, it));
		assertTrue(msg, msg.contains("网络"));
	}
}
