/*
 * Tests the search tab. Each of the seven category buttons loads its banner title and grid from
 * the cate array in deals.json. Every banner tap, grid tap and search opens Webview2 with tag zyz.
 * Expected titles and nids are read from the resource, so the test follows whatever that data
 * holds.
 */
package com.alrorio;

import static com.alrorio.TestSupport.next;
import static com.alrorio.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alrorio.cyx.TabZhaoyizhaoActivity;
import com.alrorio.cyx.Webview2;
import com.alrorio.cyzs.R;
import com.alrorio.util.HttpUrl;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {

	/**
	 * Takes the next started intent, requires it to target Webview2 with tag zyz, and returns it
	 * for the URL check.
	 */
	private static Intent zyz(TabZhaoyizhaoActivity a) {
		Intent it = next(a);
		assertEquals(Webview2.class.getName(), it.getComponent().getClassName());
		assertEquals("zyz", it.getStringExtra("tag"));
		return it;
	}

	@Test
	public void categoriesShowBannerTitleAndGridWhoseTapsOpenWebview2() throws Exception {
		TestSupport.server();
		JSONArray cate = new JSONObject(new String(getClass().getResourceAsStream("/deals.json").readAllBytes(),
				StandardCharsets.UTF_8)).getJSONArray("cate");
		TabZhaoyizhaoActivity a = TestSupport.start(TabZhaoyizhaoActivity.class);
		GridView grid = a.findViewById(R.id.GridView);
		until(() -> grid.getAdapter() != null);
		// Before any button is tapped, the grid shows category 0's list.
		assertEquals(cate.getJSONObject(0).getJSONArray("list").length(), grid.getAdapter().getCount());
		// The ids follow the order of cate, so ids[i] selects category i.
		int[] ids = { R.id.shangzhuang, R.id.xiazhuang, R.id.xiezi, R.id.baobao, R.id.peishi, R.id.neiyi, R.id.nanyou };
		for (int i = 0; i < ids.length; i++) {
			JSONObject c = cate.getJSONObject(i);
			JSONArray list = c.getJSONArray("list");
			a.findViewById(ids[i]).performClick();
			until(() -> grid.getAdapter().getCount() == list.length());
			assertEquals(c.getJSONObject("hot").getString("title"), ((TextView) a.findViewById(R.id.title)).getText().toString());
			a.findViewById(R.id.ad).performClick();
			// The banner URL is zyz_pingurl followed by the hot entry's nid.
			assertEquals(HttpUrl.zyz_pingurl + c.getJSONObject("hot").getString("nid"), zyz(a).getStringExtra("url"));
			// Only the last cell of each category is checked, which covers the end of the grid.
			int last = list.length() - 1;
			TextView cell = grid.getAdapter().getView(last, null, grid).findViewById(R.id.title);
			assertEquals(list.getJSONObject(last).getString("title"), cell.getText().toString());
			grid.performItemClick(null, last, last);
			assertEquals(HttpUrl.zyz_pingurl + list.getJSONObject(last).getString("nid"), zyz(a).getStringExtra("url"));
		}
	}

	@Test
	public void searchSendsEncodedWordAndEmptySearchSaysSo() throws Exception {
		TestSupport.server();
		TabZhaoyizhaoActivity a = TestSupport.start(TabZhaoyizhaoActivity.class);
		EditText edit = a.findViewById(R.id.edit);
		edit.setText("T恤");
		a.findViewById(R.id.sousuo).performClick();
		// The word is sent as UTF-8 percent escapes: T stays and 恤 becomes %E6%81%A4, followed
		// directly by the app_id parameter.
		assertTrue(zyz(a).getStringExtra("url").startsWith(HttpUrl.sousuo_url + "T%E6%81%A4&app_id="));
		edit.setText("");
		a.findViewById(R.id.sousuo).performClick();
		assertEquals("您还没有输入搜索内容哦 ~", ShadowToast.getTextOfLatestToast());
		// An empty search only shows the toast and starts no activity, so next returns null.
		assertNull(next(a));
	}
}
