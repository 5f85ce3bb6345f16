/*
 * Shows a two-level browse screen: a top grid of categories fetched by the pid extra and a bottom
 * grid of products fetched by the id extra. The position extra picks which category starts
 * selected. Fetches run on plain background threads and post their results to mHandler, which is
 * the only place either grid gets an adapter. Tapping a category marks it selected and refetches
 * products for its num_iid, and the category index carried in each reply lets the handler drop
 * replies for categories no longer selected. Tapping a product opens GoodsDetail with that
 * product's id.
 */
package com.alrorio.cyx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alrorio.adapter.GridviewAdapter;
import com.alrorio.adapter.productAdapter1;
import com.alrorio.cyzs.R;
import com.alrorio.entity.ProductBean;
import com.alrorio.entity.StepallBean;
import com.alrorio.entity.SteponeBean;
import com.alrorio.service.Source;
import com.alrorio.util.HttpUrl;
import com.alrorio.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ShouyeStepTwo extends Activity {

	private GridView gridView1 = null;
	private GridView gridView2 = null;
	private ImageView back = null;

	private String pid = null;
	private String id = null;
	private Intent it = null;
	private List<SteponeBean> list = null;
	private GridviewAdapter mAdapter;

	private ProgressBar progressBar = null;

	private List<ProductBean> products = null;
	private productAdapter1 productAdapter = null;

	private StepallBean all;

	/**
	 * Index of the selected category in list. The matching SteponeBean carries flag 0, and on each
	 * tap the entry it replaces is reset to 1.
	 */
	private int catFlag = 0;
	/**
	 * 创建接受handler控制类
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		// Runs on the main thread, so the fetch threads hand their results here before any view is
		// touched. what 0 fills the category grid and what 1 fills the product grid with the
		// products in obj, unless arg1 is no longer the selected category.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				list = all.getList();
				// Marks the starting category with flag 0 so the adapter can show it as selected.
				list.get(catFlag).setFlag(0);
				mAdapter = new GridviewAdapter(ShouyeStepTwo.this, list);
				gridView1.setAdapter(mAdapter);
				gridView1.setSelector(R.drawable.touming1);
				progressBar.setVisibility(View.GONE);
				break;
			case 1:
				// Drops stale replies. If the user taps category 2 and then 3 before the first
				// reply arrives, that reply carries arg1 2 while catFlag is 3, so only the reply
				// for 3 fills the grid.
				if (msg.arg1 != catFlag) {
					break;
				}
				products = (List<ProductBean>) msg.obj;
				productAdapter = new productAdapter1(ShouyeStepTwo.this, products);
				gridView2.setSelector(R.color.white);
				gridView2.setAdapter(productAdapter);
				progressBar.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shouye_steptwo);
		initView();
		loadData();
		allClickListener();
	}

	private void allClickListener() {
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				progressBar.setVisibility(View.VISIBLE);
				// The flags are swapped before catFlag moves, so the old entry is cleared while
				// catFlag still points at it.
				list.get(catFlag).setFlag(1);
				list.get(position).setFlag(0);
				catFlag = position;
				id = list.get(position).getNum_iid();
				new Thread() {
					public void run() {
						try {
							// The tapped position travels as arg1 so the handler can tell this
							// reply from replies to earlier taps. On an exception nothing is
							// posted and the progress bar stays visible.
							mHandler.sendMessage(mHandler.obtainMessage(1, position, 0,
									Source.getProductBean1(HttpUrl.steptwo_url + id)));
						} catch (Exception e) {
							e.printStackTrace();
						}
					};
				}.start();
				// Redraws the category grid at once with the new flags, without waiting for the
				// product fetch.
				mAdapter.notifyDataSetChanged();
			}
		});
		
		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				String id = products.get(position).getId();
				Intent it = new Intent(ShouyeStepTwo.this, GoodsDetail.class);
				it.putExtra("id", id);
				startActivity(it);
			}
		});
		
	}

	private void initView() {
		gridView1 = (GridView) this.findViewById(R.id.top_grid);
		gridView2 = (GridView) this.findViewById(R.id.low_grid);
		back = (ImageView) this.findViewById(R.id.back);
		progressBar = (ProgressBar) this.findViewById(R.id.main_layout);
	}

	private void loadData() {
		progressBar.setVisibility(View.VISIBLE);
		it = getIntent();
		pid = it.getStringExtra("pid");
		id = it.getStringExtra("id");
		// Selection starts from the caller's position, default 0. The handler later marks this
		// index in list, so it must be a valid index into the category list.
		catFlag = it.getIntExtra("position", 0);
	
		int state = NetworkUtils.getNetworkState(ShouyeStepTwo.this);
		// Both fetches start only when getNetworkState returns 1 or 2. For any other value nothing
		// is requested and the progress bar stays shown.
		if (state == 1 || state == 2) {
			new Thread() {
				public void run() {
					try {
						all = Source.getStepone(HttpUrl.stepone_url + pid);
						Message msg = new Message();
						msg.what = 0;
						mHandler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				};
			}.start();

			new Thread() {
				public void run() {
					try {
						// arg1 is the same starting position that set catFlag, so this reply is
						// kept unless a category was tapped before it arrived.
						mHandler.sendMessage(mHandler.obtainMessage(1, it.getIntExtra("position", 0), 0,
								Source.getProductBean1(HttpUrl.steptwo_url + id)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				};
			}.start();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses and resumes the analytics session along with the activity.
		MobclickAgent.onPause(ShouyeStepTwo.this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(ShouyeStepTwo.this);
	}
}
