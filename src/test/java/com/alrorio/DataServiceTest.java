/*
 * Plain JVM unit tests, without Robolectric, for the JSON parsers in DataService and the encoder
 * in Source. Inputs are built as strings in the test. The assertions pin down grouping into rows,
 * optional versus required keys, null input, and which characters get percent-encoded.
 */
package com.alrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alrorio.entity.Shouye3Bean;
import com.alrorio.service.DataService;
import com.alrorio.service.Source;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DataServiceTest {

	/**
	 * Builds a home feed with n items whose pic is p0 to p(n-1) and whose pid is the index, so
	 * home(2) gives data [{pic:p0,pid:0},{pic:p1,pid:1}].
	 */
	private static String home(int n) {
		StringBuilder s = new StringBuilder("{\"is_end\":\"0\",\"data\":[");
		for (int i = 0; i < n; i++) {
			s.append(i > 0 ? "," : "").append("{\"pic\":\"p").append(i).append("\",\"pid\":\"").append(i).append("\"}");
		}
		return s.append("]}").toString();
	}

	@Test
	public void homeItemsGoInRowsOfThreeWithTheRemainderLast() throws Exception {
		// Seven items split 3, 3, 1, so the seventh item (pid 6) stands alone in the last row.
		// Zero items give no rows at all.
		List<Shouye3Bean> rows = DataService.parseShouyeBean(home(7)).getList();
		assertEquals(3, rows.size());
		assertEquals(Arrays.asList(3, 3, 1), Arrays.asList(rows.get(0).getList().size(), rows.get(1).getList().size(), rows.get(2).getList().size()));
		assertEquals("6", rows.get(2).getList().get(0).getPid());
		assertTrue(DataService.parseShouyeBean(home(0)).getList().isEmpty());
	}

	@Test
	public void faxianImgsAreOptionalButOtherKeysRequired() throws Exception {
		// shop is left unclosed so each case can append its own tail. The first case adds sellerid
		// and no imgs and must yield three null images. The second closes it without sellerid and
		// must throw JSONException.
		String shop = "{\"shop_name\":\"a\",\"shop_level\":\"l\",\"info\":\"i\",\"desc\":[\"1\"],\"keywords\":[\"k\"]";
		String page = "{\"is_end\":\"1\",\"list\":[" + shop + ",\"sellerid\":\"9\"}]}";
		assertEquals(Arrays.asList(null, null, null), DataService.parseFaxian(page).getList().get(0).getImgs());
		try {
			DataService.parseFaxian("{\"is_end\":\"1\",\"list\":[" + shop + "}]}");
			fail("no sellerid");
		} catch (org.json.JSONException e) {
		}
	}

	@Test
	public void nullInputGivesEmptyLists() throws Exception {
		assertTrue(DataService.parseJkjBean(null).isEmpty());
		assertTrue(DataService.parseAdvice(null).isEmpty());
	}

	@Test
	public void toUtf8StringEncodesOnlyCharsAboveFF() {
		assertNull(Source.toUtf8String(null));
		assertNull(Source.toUtf8String(""));
		// Only 中, which is above U+00FF, becomes percent-encoded UTF-8 bytes. The space and é pass
		// through unchanged.
		assertEquals("a b\u00e9%E4%B8%AD", Source.toUtf8String("a b\u00e9中"));
	}
}
