/*
 * Shows a paged list of items fetched from shishang_url followed by a page number. Pulling down
 * reloads page 1, and pulling up appends the next page. Worker threads do the network calls and
 * store results in shared fields (all, list, currentPage). They then message mHandler on the UI
 * thread: code 0 rebuilds the adapter, 1 appends a page, and 2 reports the last page. Any fetch
 * exception goes to handlerError, which starts CannotConnectInternetActivity with flag 1 and then
 * exits the process.
 */
package com.alrorio.cyx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alrorio.adapter.ShishangAdapter;
import com.alrorio.cyzs.R;
import com.alrorio.entity.AllShishangBean;
import com.alrorio.entity.ShishangBean;
import com.alrorio.service.Source;
import com.alrorio.util.HttpUrl;
import com.alrorio.util.NetworkUtils;
import com.alrorio.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 身材达人 更多时尚
 */
public class ShishangActivity extends Activity implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{
	private ListView mListView = null;
	private ImageView back = null;
	private ShishangAdapter mAdapter = null;
	/**
	 * Backs the adapter and is also indexed by item clicks. Header refresh replaces it and footer
	 * refresh appends to it.
	 */
	private List<ShishangBean> list;
	private ProgressBar progressBar =null;
    private PullToRefreshView mPullToRefreshView;
    /**
     * The last page whose end flag was checked. It starts at 1 and is reset to 1 by header
     * refresh.
     */
    private int currentPage = 1;
    private AllShishangBean all;
    
    /**
     * Ignores the message contents. Any failure leads to the same path: start the error screen,
     * then call System.exit(0) right after the start request.
     */
    Handler handlerError = new Handler(){
        public void handleMessage(android.os.Message msg) {
			Intent intent = new Intent();
			intent.putExtra("flag", 1);
			intent.setClass(ShishangActivity.this, CannotConnectInternetActivity.class);
			startActivity(intent);
			System.exit(0);
        }
    };
    
    
    
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			//第一次加载listView
			case 0:
				// Builds a fresh adapter over the current list, so a header refresh replaces the
				// whole list instead of merging it. It also stops the header indicator and hides
				// the progress bar.
				mAdapter = new ShishangAdapter(ShishangActivity.this, list);
				mListView.setAdapter(mAdapter);
				mPullToRefreshView.onHeaderRefreshComplete();
				progressBar.setVisibility(View.GONE);
				break;
			case 1:
				// msg.obj carries the worker's newly fetched page. It is appended to list before
				// the adapter is notified, and the footer indicator stops.
				list.addAll((List<ShishangBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				mPullToRefreshView.onFooterRefreshComplete();
				break;
				//是最后一页
			case 2:
				// Shown when the checked page reports that it is the end; only the footer
				// indicator is reset.
				Toast.makeText(getApplicationContext(), "已经是最后一页啦 ~", Toast.LENGTH_LONG).show();
				mPullToRefreshView.onFooterRefreshComplete();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shishang);
		initView();
		// Runs before allClickListener, but the data arrives later; list stays null until message
		// 0 is handled.
		loadData();
		allClickListener();
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.listview);
		back = (ImageView) findViewById(R.id.back);
		progressBar = (ProgressBar)findViewById(R.id.main_layout);
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
	}
	/**
	 * 获取数据（第一页）
	 */
	private void  loadData() {
		int stateNew = NetworkUtils.getNetworkState(ShishangActivity.this);
		// Only network states 1 and 2 trigger the first-page request; any other state makes no
		// request.
		if (stateNew == 1 || stateNew == 2) {
			Thread thread = new Thread() {
				public void run() {
					try {
						all = Source.getShishang(HttpUrl.shishang_url+"1");
						//第一页数据
						list = all.getList();
						Message msg = new Message();
						msg.what = 0;
						mHandler.sendMessage(msg);
					} catch (Exception e) {
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
					}
				};
			};
			thread.start();
		}
	}
	
	private void  allClickListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long arg3) {
				
				// position indexes list directly; the item's id is appended to shishang_pingurl
				// and opened in Webview2 with tag "shishang".
				String id = list.get(position).getId();
				String url = HttpUrl.shishang_pingurl + id;
				String tag = "shishang";
				Intent it = new Intent(ShishangActivity.this, Webview2.class);
				it.putExtra("tag", tag);
				it.putExtra("url", url);
				startActivity(it);
			}
		});
		
	}

    //那一时刻的网络状态
	@Override
	public void onFooterRefresh(final PullToRefreshView view) {
		final int stateNew = NetworkUtils.getNetworkState(ShishangActivity.this);
		if (stateNew == 1 || stateNew == 2) {
	        // Waits 1000 ms on the view's UI thread, then fetches on a new worker thread so
	        // network I/O stays off the UI thread.
	        mPullToRefreshView.postDelayed(new Runnable() {
	            @Override
	            public void run() {
					Thread thread = new Thread() {
						public void run() {
							try {
								List<ShishangBean> newList;
								// Re-fetches the current page only to read its is_end flag. Each
								// pull-up therefore makes two requests.
								all = Source.getShishang(HttpUrl.shishang_url+currentPage);
								String is_end = all.getIs_end();
								// "0" means more pages follow. For example, with currentPage 1 and
								// is_end "0", the page moves to 2, page 2 is fetched and appended,
								// and the next pull re-checks page 2 before loading page 3.
								if ("0".equals(is_end)) {
									currentPage=currentPage+1;
								}else {
									mHandler.sendMessage(mHandler.obtainMessage(2));
									return;
								}
								
								all = Source.getShishang(HttpUrl.shishang_url+currentPage);
								//下一页数据
								newList = all.getList();
								mHandler.sendMessage(mHandler.obtainMessage(1, newList));
							} catch (Exception e) {
								handlerError.sendMessage(handlerError.obtainMessage(100, 1));
							}
						};
					};
					thread.start();
	            }
	        }, 1000);
		} else {
			// With no usable network, the footer refresh ends at once and no request is made.
			mPullToRefreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		final int stateNew = NetworkUtils.getNetworkState(ShishangActivity.this);
		if (stateNew == 1 || stateNew == 2) {
	        mPullToRefreshView.postDelayed(new Runnable() {
	            @Override
	            public void run() {
			         	 Thread thread = new Thread() {
			         		public void run() {
			         			try {
			         				//第一页数据
			         				all = Source.getShishang(HttpUrl.shishang_url+"1");
			         				list = all.getList();
			         				// Resetting the page means the next pull-up starts again from
			         				// page 1's end flag.
			         				currentPage = 1;
									mHandler.sendMessage(mHandler.obtainMessage(0));
								} catch (Exception e) {
									handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}
			         		};
			         	 };
			         	 thread.start();
	                }
	        }, 1000);
		} else {
			// With no usable network, the header refresh ends at once and the current list is
			// kept.
			mPullToRefreshView.onHeaderRefreshComplete();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		/**
		 * 友盟分析报告
		 */
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		/**
		 * 友盟分析报告
		 */
		MobclickAgent.onResume(this);
	}
}
