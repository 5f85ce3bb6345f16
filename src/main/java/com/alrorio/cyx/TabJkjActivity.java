/*
 * Builds a swipeable pager from the views PageDataUtil.getJkJPageList returns and fills each
 * page's ListView lazily. loadData fetches a page's JkjBean list on a worker thread, and the
 * Handler installs it in a JkjAdapter on the main thread. The loaded array, parallel to pageList,
 * keeps a page from being fetched twice. Tapping a row opens GoodsDetail with that item's id.
 */
package com.alrorio.cyx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alrorio.adapter.JkjAdapter;
import com.alrorio.cyzs.R;
import com.alrorio.entity.JkjBean;
import com.alrorio.service.Source;
import com.alrorio.util.HttpUrl;
import com.alrorio.util.NetworkUtils;
import com.alrorio.util.PageDataUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 9.9 tab: one page per category of PageDataUtil. A page's list is fetched with its index as cid
 * the first time it is shown.
 */
public class TabJkjActivity extends Activity {
	private List<View> pageList;
	/**
	 * Same length as pageList. An entry turns true as soon as its fetch starts, so swiping back
	 * and forth starts no second request.
	 */
	private boolean[] loaded;

	/**
	 * what 0: msg.arg1 is the page index and msg.obj its list.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			final List<JkjBean> data = (List<JkjBean>) msg.obj;
			// The page index travels in arg1, so the list filled is the one whose fetch finished,
			// even if the user has swiped elsewhere.
			ListView listView = (ListView) pageList.get(msg.arg1).findViewById(R.id.listview);
			listView.setAdapter(new JkjAdapter(TabJkjActivity.this, data));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					Intent it = new Intent(TabJkjActivity.this, GoodsDetail.class);
					it.putExtra("id", data.get(position).getId());
					startActivity(it);
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageList = PageDataUtil.getJkJPageList(this);
		loaded = new boolean[pageList.size()];
		ViewPager viewPager = new ViewPager(this);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pageList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(pageList.get(position));
				return pageList.get(position);
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView((View) object);
			}
		});
		// onPageSelected fires only when the selection changes, so page 0 is loaded by the
		// explicit call after setContentView.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				loadData(position);
			}
		});
		setContentView(viewPager);
		loadData(0);
	}

	private void loadData(final int index) {
		int state = NetworkUtils.getNetworkState(this);
		// Fetches only on Wi-Fi (1) or mobile (2). With no connection (0) the page stays unmarked,
		// so selecting it again later tries again.
		if (loaded[index] || (state != 1 && state != 2)) {
			return;
		}
		loaded[index] = true;
		new Thread() {
			public void run() {
				try {
					List<JkjBean> data = Source.getJkjBean(HttpUrl.adBPath + "?cid=" + index);
					// For page 3 the URL ends in ?cid=3, and arg1 carries 3 so the handler picks
					// pageList.get(3).
					mHandler.sendMessage(mHandler.obtainMessage(0, index, 0, data));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to the analytics agent in pairs.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
