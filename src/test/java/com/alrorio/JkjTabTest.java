/*
 * Drives the TabJkjActivity pager through all eleven category pages against the stub server. Every
 * row is compared with the expected item in the jkj array of the deals.json resource, and then an
 * item on the last page is tapped. Pages load asynchronously and a child index does not tell which
 * page a view holds, so each page's list is found by the id its first item should have.
 */
package com.alrorio;

import static com.alrorio.TestSupport.next;
import static com.alrorio.TestSupport.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrorio.cyx.GoodsDetail;
import com.alrorio.cyx.TabJkjActivity;
import com.alrorio.cyzs.R;
import com.alrorio.entity.JkjBean;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JkjTabTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The shown page's list once it holds the items whose first id is given, or null. */
	private static ListView page(ViewPager pager, String id) {
		// A list whose adapter is still null has not loaded yet and is skipped.
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = pager.getChildAt(i).findViewById(R.id.listview);
			if (list.getAdapter() != null && ((JkjBean) list.getAdapter().getItem(0)).getId().equals(id)) {
				return list;
			}
		}
		return null;
	}

	@Test
	public void elevenPagesLoadTheirCategoryAndItemOpensGoodsDetail() throws Exception {
		TestSupport.server();
		JSONArray cats = new JSONObject(new String(getClass().getResourceAsStream("/deals.json").readAllBytes(),
				StandardCharsets.UTF_8)).getJSONArray("jkj");
		TabJkjActivity a = TestSupport.start(TabJkjActivity.class);
		// The pager is the first child of the content view.
		ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(11, pager.getAdapter().getCount());
		ListView list = null;
		for (int cid = 0; cid < 11; cid++) {
			pager.setCurrentItem(cid);
			JSONArray items = cats.getJSONArray(cid);
			// first is a new local on every pass, so the lambda passed to until can capture it.
			String first = items.getJSONObject(0).getString("num_iid");
			until(() -> page(pager, first) != null);
			list = page(pager, first);
			assertEquals(items.length(), list.getAdapter().getCount());
			for (int k = 0; k < items.length(); k++) {
				JSONObject o = items.getJSONObject(k);
				View row = list.getAdapter().getView(k, null, list);
				String d = ((JkjBean) list.getAdapter().getItem(k)).getDiscount();
				assertEquals(o.getString("title"), text(row, R.id.miaoshu1));
				assertEquals(o.getString("now_price"), text(row, R.id.nowprice1));
				// The old price is shown with 元 appended.
				assertEquals(o.getString("origin_price") + "元", text(row, R.id.oldprice1));
				// A discount of one character gets ".0" added: "5" shows as 5.0折, while "3.5"
				// shows as 3.5折, as the first two rows of page 0 confirm.
				assertEquals(d + (d.length() == 1 ? ".0折" : "折"), text(row, R.id.zhekou1));
				assertEquals(o.getString("total_love_number"), text(row, R.id.number));
				assertEquals("人喜欢", text(row, R.id.getorlove));
				if (cid == 0 && k < 2) {
					assertEquals(k == 0 ? "5.0折" : "3.5折", text(row, R.id.zhekou1));
				}
			}
		}
		// After the loop, list holds page 10, so position 1 must open GoodsDetail with that page's
		// second num_iid.
		list.performItemClick(null, 1, 1);
		Intent it = next(a);
		assertEquals(GoodsDetail.class.getName(), it.getComponent().getClassName());
		assertEquals(cats.getJSONArray(10).getJSONObject(1).getString("num_iid"), it.getStringExtra("id"));
	}
}
