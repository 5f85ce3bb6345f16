/*
 * Tests two home-screen helpers under Robolectric. ShouyeAdapter shows up to three item slots per
 * row and hides the slots for missing items. ImageLoader shows a stub drawable first and later
 * replaces it with a scaled download. The adapter cases build their rows in memory, while the
 * loader case fetches through the stub server.
 */
package com.alrorio;

import static com.alrorio.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alrorio.adapter.ShouyeAdapter;
import com.alrorio.cyx.ShouyeStepOne;
import com.alrorio.cyzs.R;
import com.alrorio.entity.Shouye3Bean;
import com.alrorio.entity.ShouyeBean;
import com.alrorio.util.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

	/**
	 * Makes a row of size items whose pid is "size-i", so the third item of a three-item row has
	 * pid 3-3, which the click check later expects.
	 */
	private static Shouye3Bean row(int size) {
		List<ShouyeBean> items = new ArrayList<ShouyeBean>();
		for (int i = 1; i <= size; i++) {
			items.add(new ShouyeBean("http://img.deals.example/h/" + i + ".jpg", size + "-" + i));
		}
		return new Shouye3Bean(items);
	}

	@Test
	public void shouyeAdapterHidesEmptySlotsOfTheLastPageOnly() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Shouye3Bean> rows = Arrays.asList(row(3), row(1), row(2));
		// The third argument "1" makes this the last page. The adapter built below with "0" is not
		// the last page, so a reused row must show all three slots again.
		ShouyeAdapter last = new ShouyeAdapter(activity, rows, "1");
		View one = last.getView(1, null, null);
		assertEquals(View.GONE, one.findViewById(R.id.lv2).getVisibility());
		assertEquals(View.GONE, one.findViewById(R.id.lv3).getVisibility());
		View two = last.getView(2, null, null);
		assertEquals(View.VISIBLE, two.findViewById(R.id.lv2).getVisibility());
		assertEquals(View.GONE, two.findViewById(R.id.lv3).getVisibility());
		// 最后一页：复用只显示一个位置的行来显示三个
		View full = last.getView(0, last.getView(1, null, null), null);
		assertEquals(View.VISIBLE, full.findViewById(R.id.lv2).getVisibility());
		assertEquals(View.VISIBLE, full.findViewById(R.id.lv3).getVisibility());
		// 非最后一页：复用的行三个位置都重新显示
		View again = new ShouyeAdapter(activity, rows, "0").getView(0, one, null);
		assertEquals(View.VISIBLE, again.findViewById(R.id.lv2).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.lv3).getVisibility());
		// Tapping the third slot of row 0, a full row, starts ShouyeStepOne with that item's pid.
		again.findViewById(R.id.lv3).performClick();
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShouyeStepOne.class.getName(), it.getComponent().getClassName());
		assertEquals("3-3", it.getStringExtra("pid"));
	}

	@Test
	public void imageLoaderScalesDownAndKeepsTheStubWhenTheDownloadFails() throws Exception {
		TestSupport.server();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageLoader loader = new ImageLoader(activity);
		ImageView good = new ImageView(activity);
		ImageView bad = new ImageView(activity);
		loader.DisplayImage("http://img.deals.example/x.jpg", activity, good, 100, R.drawable.stub_ad);
		// This second URL is expected to fail as an image, yet both views get the stub first.
		loader.DisplayImage("http://img.deals.example/missing.html", activity, bad, 100, R.drawable.stub_ad);
		// Right after DisplayImage the good view still holds the stub, and the real bitmap only
		// replaces it later, which is why the test polls with until.
		assertEquals(R.drawable.stub_ad, shadowOf(good.getDrawable()).getCreatedFromResId());
		// 400x300 的图片按 100 缩小一半：200x150
		until(() -> shadowOf(good.getDrawable()).getCreatedFromResId() != R.drawable.stub_ad);
		Bitmap bitmap = ((BitmapDrawable) good.getDrawable()).getBitmap();
		assertEquals(200, bitmap.getWidth());
		assertEquals(150, bitmap.getHeight());
		// The sleep and idle give the failing download time to finish and post its result. The bad
		// view must still show the stub afterwards.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.stub_ad, shadowOf(bad.getDrawable()).getCreatedFromResId());
	}
}
