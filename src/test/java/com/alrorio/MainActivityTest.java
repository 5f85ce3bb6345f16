/*
 * Follows start-up from the Welcome screen into MainActivity. It checks that each of the five
 * bottom radio buttons selects its tab and swaps every button's background. The width Welcome
 * stores in the info preferences is compared with the display width.
 */
package com.alrorio;

import static com.alrorio.TestSupport.next;
import static com.alrorio.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.alrorio.cyx.MainActivity;
import com.alrorio.cyx.Welcome;
import com.alrorio.cyzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Returns the drawable resource the view's background was created from.
	 */
	private static int picture(MainActivity main, int id) {
		return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void welcomeOpensMainWhoseButtonsSwitchTabsAndPictures() throws Exception {
		TestSupport.server();
		Welcome welcome = start(Welcome.class);
		Intent intent = next(welcome);
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		int width = welcome.getWindowManager().getDefaultDisplay().getWidth();
		// The default of 0 means the assertion fails unless Welcome actually wrote the width.
		assertEquals(width, welcome.getSharedPreferences("info", Context.MODE_PRIVATE).getInt("width", 0));

		MainActivity main = start(MainActivity.class, intent);
		TabHost tabHost = main.getTabHost();
		// Each row holds a button id, its selected drawable, and its normal drawable. Column 1 is
		// expected for the pressed button and column 2 for all the others.
		int[][] buttons = { { R.id.radio_chuanyixiu, R.drawable.chuanyixiux, R.drawable.chuanyixiu },
				{ R.id.radio_zhuti, R.drawable.zhutix, R.drawable.zhuti },
				{ R.id.radio_zhaoyizhao, R.drawable.zhaoyizhaox, R.drawable.zhaoyizhao },
				{ R.id.radio_jiukuaijiu, R.drawable.jiukuaijiux, R.drawable.jiukuaijiu },
				{ R.id.radio_wode, R.drawable.wodex, R.drawable.wode } };
		String[] tags = { "chuanyixiu", "zhuti", "zhaoyizhao", "jiukuaijiu", "wode" };
		// Buttons are pressed from last to first, so the first tab, selected at start, is pressed
		// only after others have taken the selection. After each press all five pictures are
		// checked.
		for (int i = buttons.length - 1; i >= 0; i--) {
			((RadioButton) main.findViewById(buttons[i][0])).performClick();
			assertEquals(tags[i], tabHost.getCurrentTabTag());
			for (int j = 0; j < buttons.length; j++) {
				assertEquals(buttons[j][i == j ? 1 : 2], picture(main, buttons[j][0]));
			}
		}
	}
}
