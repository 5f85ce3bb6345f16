/*
 * Runs the home tab: a pull-to-refresh list of paged items whose header is an auto-scrolling ad
 * banner. loadData fetches the first page and the ad list on background threads, stores the
 * results in fields and posts to mHandler, which builds or extends the list adapter and builds the
 * banner on the main thread. While the activity is resumed, a single-thread scheduler advances
 * currentItem every four seconds and asks mHandler to show that page. Each failed fetch goes to
 * handlerError, which opens the connection-error screen and ends the process.
 */
package com.alrorio.cyx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alrorio.adapter.ShouyeAdapter;
import com.alrorio.cyzs.R;
import com.alrorio.entity.AdviceBean;
import com.alrorio.entity.Shouye3Bean;
import com.alrorio.entity.ShouyeInfoBean;
import com.alrorio.service.Source;
import com.alrorio.util.HttpUrl;
import com.alrorio.util.ImageLoader;
import com.alrorio.util.MyViewPagers;
import com.alrorio.util.NetworkUtils;
import com.alrorio.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TabChuanyixiuActivity extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	private MyViewPagers viewPager;

	private ListView mListView;

	private ImageView tuijian = null;

	private PullToRefreshView mPullToRefreshView;

	private List<Shouye3Bean> list;

	private ShouyeAdapter mAdapter;

	/**
	 * Last page number appended by footer refresh. Header refresh resets it to 1.
	 */
	private int currentpage = 1;

	private ProgressBar progressBar;

	private ShouyeInfoBean shouyeInfoBean = null;

	/**
	 * The server's end-of-list marker. "0" means more pages follow.
	 */
	private String is_end;

	private ScheduledExecutorService scheduledExecutorService;

	public ImageLoader imageLoader;

	private List<ImageView> imageViews = new ArrayList<ImageView>();

	/**
	 * Banner page shown or about to be shown. The page listener writes it when the user swipes,
	 * ScrollTasks writes it on its timer, and a banner tap reads it.
	 */
	private int currentItem = 0;

	/**
	 * Banner height in pixels, set in initView.
	 */
	private int length;

	private String version = null;

	private String oid = null;

	private List<AdviceBean> adviceBeans;

	

	/**
	 * 加载失败时跳转到无法连接网络页面并退出当前进程.
	 */
	Handler handlerError = new Handler() {
		public void handleMessage(Message msg) {
			// The message contents are ignored. Any message starts the error screen with flag 1
			// and then exits the process with System.exit(0).
			Intent intent = new Intent();
			intent.putExtra("flag", 1);
			intent.setClass(TabChuanyixiuActivity.this, CannotConnectInternetActivity.class);
			startActivity(intent);
			System.exit(0);
		};
	};
	
	/**
	 * 创建接受handler控制类
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Case 0 replaces the adapter outright. It serves both the first load and header
				// refresh, and it ends the header spinner.
				mAdapter = new ShouyeAdapter(TabChuanyixiuActivity.this,
						list, is_end);
				mListView.setAdapter(mAdapter);
				mPullToRefreshView.onHeaderRefreshComplete();
				progressBar.setVisibility(View.GONE);
				break;
			case 1:
				// Appends the next page to the same list the adapter holds, so
				// notifyDataSetChanged is enough.
				list.addAll((List<Shouye3Bean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				mPullToRefreshView.onFooterRefreshComplete();
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "已经是最后一页啦 ~",
						Toast.LENGTH_LONG).show();
				mPullToRefreshView.onFooterRefreshComplete();
				break;
			case 30:
				// Builds one ImageView per ad, in server order, showing the stub image until the
				// loader fills it. Index i of imageViews matches index i of adviceBeans, which the
				// tap handler relies on.
				for (int i = 0; i < adviceBeans.size(); i++) {
					ImageView imageView = new ImageView(TabChuanyixiuActivity.this);
					String imgurl = adviceBeans.get(i).getPic_url();
					imageLoader.DisplayImage(imgurl, TabChuanyixiuActivity.this,imageView, 400, R.drawable.stub_ad);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageViews.add(imageView);
				}
				viewPager.setAdapter(new MyAdapter());
				viewPager.setOnPageChangeListener(new MyPageChangeListener());
				viewPager.setOnSingleTouchListener(new MyViewPagers.OnSingleTouchListener() {
					
					@Override
					public void onSingleTouch() {
						// The tapped ad is the one at currentItem. Its link gets app id, device
						// id, version, channel and scheme appended as query parameters before it
						// opens in GoodsDetailActivity.
						String url = adviceBeans.get(currentItem) .getLink()+"&app_id=" + HttpUrl.appid + "&app_oid=" + oid + "&app_version=" + version +"&app_channel=" + getResources().getString(R.string.channel) + "&sche=" + getResources().getString(R.string.alrorio);	
						Intent it = new Intent(TabChuanyixiuActivity.this, GoodsDetailActivity.class);
						it.putExtra("url", url);
						startActivity(it);
					}
				});
				break;
			case 40:
				// Runs on the main thread on behalf of ScrollTasks, since the pager may only be
				// changed there.
				viewPager.setCurrentItem(currentItem);
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zhuye);
		initView();
		loadData();
	}

	private void initView() {
		imageLoader = new ImageLoader(getApplicationContext());
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int width = dm.widthPixels;
		// The banner is 3/8 of the screen width: a 1080-pixel-wide screen gives 1080 * 3 / 8 = 405
		// pixels.
		length = width * 3 /8;

		tuijian = (ImageView) this.findViewById(R.id.tuijian);
		mPullToRefreshView = (PullToRefreshView) this.findViewById(R.id.main_pull_refresh_view);
		mListView = (ListView) this.findViewById(R.id.listview);
		progressBar = (ProgressBar) this.findViewById(R.id.main_layout);
		mPullToRefreshView = (PullToRefreshView) this.findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		
		version = Source.getVerName(getApplicationContext());
		// buildAd needs mListView and length, so it must follow both. It adds the banner header
		// before any adapter is set on the list.
		buildAd();
		tuijian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the recommendation page in Webview1, with a URL carrying app id, device
				// ANDROID_ID, version and channel.
				String oid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
				String url = "http://cloud.example/yunying/applist.php?app_id="+ HttpUrl.appid + "&app_oid=" + oid + "&app_version=" + version+ "&app_channel=" + getResources().getString(R.string.channel);
				Intent it = new Intent(TabChuanyixiuActivity.this,
						Webview1.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});
	}

	private void loadData() {
		
		// oid is read before the ad thread starts, because the ad URL and later banner taps use
		// it.
		oid = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
		
		int state = NetworkUtils.getNetworkState(TabChuanyixiuActivity.this);
		
		// Both fetches start only when getNetworkState returns 1 or 2. For any other value nothing
		// is loaded.
		if (state == 1 || state == 2) {
			new Thread() {
				public void run() {
					try {

						shouyeInfoBean = Source.getShouyeBean(HttpUrl.shouye_url);
						list = shouyeInfoBean.getList();
						is_end = shouyeInfoBean.getIs_end();
						Message msg = new Message();
						msg.what = 0;
						mHandler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
						// A failed first load leaves nothing to show, so control goes to the error
						// screen.
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
					}
				};
			}.start();

			new Thread() {
				public void run() {
					try {
						String url1 = "http://api.example/zkb/api/ad.php?app_id=YOUR_APP_ID&app_oid="+ oid +"&app_version="
								+ version + "&app_channel=" + getResources().getString(R.string.channel) +"&sche=" + getResources().getString(R.string.alrorio);
						adviceBeans = Source.getAdvices(url1);
						mHandler.sendMessage(mHandler.obtainMessage(30));
					} catch (Exception e) {
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
					}
				};
			}.start();
		}
	}
	
	/** 
     *监听Back键按下事件,弹出退出确认对话框. 
     *注意:back键的keyCode==4. 
     * 
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Back asks for confirmation, and confirming kills the whole process. Returning true stops
        // the key from also closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
            new AlertDialog.Builder(this).setTitle("温馨提示") 
            .setMessage("您确定要退出本程序吗？") 
            .setPositiveButton("确定", new DialogInterface.OnClickListener() { 
                public void onClick(DialogInterface dialog, int which) { 
                	android.os.Process.killProcess(android.os.Process.myPid());
                } 
            }) 
            .setNegativeButton("取消", new DialogInterface.OnClickListener() { 
                public void onClick(DialogInterface dialog, int which) { 
                  dialog.cancel(); 
                } 
            }) 
            .show();
            return true; 
        }  
        else {  
            return false; 
        } 
         
    }
    
	@Override
	protected void onPause() {
		super.onPause();
		// Stops the banner timer while paused. onResume creates a fresh scheduler because a
		// shut-down executor cannot be reused.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		MobclickAgent.onPause(TabChuanyixiuActivity.this);
	}

	@Override
	protected void onResume() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// First scroll comes after 1 second, then one every 4 seconds.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTasks(), 1, 4,TimeUnit.SECONDS);
		super.onResume();
		MobclickAgent.onResume(TabChuanyixiuActivity.this);
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		private int oldPosition = 0;

		public void onPageSelected(int position) {
			// Keeps currentItem in step with manual swipes, so auto-scroll continues from the page
			// the user left.
			currentItem = position;
			oldPosition = position;
		}

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

	}

	private class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so an identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imageViews.get(position));
			return imageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved; pages are rebuilt from imageViews.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

		@Override
		public void finishUpdate(View arg0) {

		}
	}

	private class ScrollTasks implements Runnable {

		public void run() {
			// Runs on the scheduler thread. It only computes the next index and leaves the pager
			// change to mHandler.
			synchronized (viewPager) {
				// 广告图片尚未加载时跳过本次滚动
				if (imageViews.size() == 0) {
					return;
				}
				// Wraps around: with 3 ads, page 2 is followed by page 0.
				currentItem = (currentItem + 1) % imageViews.size();
				mHandler.obtainMessage(40).sendToTarget();
			}
		}

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		int state = NetworkUtils.getNetworkState(TabChuanyixiuActivity.this);
		if (state == 1 || state == 2) {
			// The fetch starts after a 1000 ms delay on a new thread. Without network the footer
			// spinner is simply closed.
			mPullToRefreshView.postDelayed(new Runnable() {
				@Override
				public void run() {
					new Thread() {
						public void run() {
							try {
								// First checks the end marker of page currentpage. Only when it is
								// "0" is currentpage advanced and the next page fetched and
								// appended. From currentpage 1 this reads page 1, then loads page
								// 2 and leaves currentpage at 2.
								shouyeInfoBean = Source.getShouyeBean(HttpUrl.shouye_url + currentpage);
								is_end = shouyeInfoBean.getIs_end();
								if ("0".equals(is_end)) {
									currentpage++;
									shouyeInfoBean = Source.getShouyeBean(HttpUrl.shouye_url + currentpage);
									is_end = shouyeInfoBean.getIs_end();
									mHandler.sendMessage(mHandler.obtainMessage(1, shouyeInfoBean.getList()));
								} else {
									mHandler.sendMessage(mHandler.obtainMessage(2));
								}
							} catch (Exception e) {
								handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								
							}
						};
					}.start();
				}
			}, 1000);
		} else {
			mPullToRefreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		int state = NetworkUtils.getNetworkState(TabChuanyixiuActivity.this);
		if (state == 1 || state == 2) {
			mPullToRefreshView.postDelayed(new Runnable() {
				@Override
				public void run() {
					new Thread() {
						public void run() {
							try {
								shouyeInfoBean = Source.getShouyeBean(HttpUrl.shouye_url);
								list = shouyeInfoBean.getList();
								is_end = shouyeInfoBean.getIs_end();
								// Resetting to 1 makes the next footer refresh continue from page
								// 2 again.
								currentpage = 1;
								mHandler.sendMessage(mHandler.obtainMessage(0));
							} catch (Exception e) {
								handlerError.sendMessage(handlerError.obtainMessage(100, 1));
							}
						};
					}.start();
				}
			}, 1000);
		} else {
			mPullToRefreshView.onHeaderRefreshComplete();
		}
	}
	
	private void buildAd() {
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, length);
		viewPager = new MyViewPagers(TabChuanyixiuActivity.this);
		viewPager.setLayoutParams(params);
		mListView.addHeaderView(viewPager);
	}
}
