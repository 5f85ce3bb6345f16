/*
 * Shows a paged list fetched from the network, with pull-down to reload page 1 and pull-up to
 * append the next page. Each fetch runs on a new background thread. That thread writes the shared
 * fields all, list and currentPage, then posts a "what" code to mHandler, which updates the
 * adapter and ends the refresh animation on the UI thread. Any fetch exception goes to
 * handlerError, which leaves the app. Tapping a row opens Webview2 on a URL built from that row's
 * seller id.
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

import com.alrorio.adapter.FaxianAdapter;
import com.alrorio.cyzs.R;
import com.alrorio.entity.AllFaxianBean;
import com.alrorio.entity.FaxianBean;
import com.alrorio.service.Source;
import com.alrorio.util.HttpUrl;
import com.alrorio.util.NetworkUtils;
import com.alrorio.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FaxianActivity extends Activity implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{
  
	private ImageView back =null;//返回
	private ProgressBar progressBar = null;
	private ListView mListView = null;//显示的集合
	/**
	 * Highest page appended so far. A header refresh resets it to 1, and a footer refresh advances
	 * it only when the server reports is_end "0".
	 */
	private int currentPage=1;//当前页
	private List<FaxianBean> list = null;
	private AllFaxianBean all = null;
	private FaxianAdapter mAdapter=null;
	private PullToRefreshView mPullToRefreshView;
	/**
	 * The message's what and obj are ignored. It always opens CannotConnectInternetActivity with
	 * flag 1, then ends the whole process through System.exit.
	 */
	Handler handlerError = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
   		 	intent.putExtra("flag", 1);
   		 	intent.setClass(FaxianActivity.this, CannotConnectInternetActivity.class);
   		 	startActivity(intent);
   		 	System.exit(0);
		}
	};
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.faxian);
		
		 initView();
		 loadData();
		 allClickListener();
	}
	private void initView(){
		back=(ImageView)findViewById(R.id.back);
		mListView = (ListView)findViewById(R.id.listview);
		progressBar = (ProgressBar)findViewById(R.id.main_layout);
		mPullToRefreshView=(PullToRefreshView)findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		
	}
	/**
	 * Only network states 1 and 2 start a fetch. Otherwise what 0 never arrives, so the progress
	 * bar is never hidden and no adapter is set.
	 */
	private void loadData(){
		int net = NetworkUtils.getNetworkState(FaxianActivity.this);
		if (net == 1 || net == 2) {
			 
			   new Thread(){
			    	@Override
					public void run() {
			  
			    		try {
			    			// The page number is appended straight to the base URL; on first load
			    			// this is faxian_url followed by 1.
			    			all = Source.getFaxian(HttpUrl.faxian_url+currentPage);
			    			list = all.getList();	
			    			Message msg = new Message();
							msg.what = 0;
							mHandler.sendMessage(msg);  

			    		} catch (Exception e) {
			    			handlerError.sendMessage(handlerError.obtainMessage(100, 1));
						}
			    		
			    	}
			    	
			    }.start();	
	       
		}
	
	} 
	
    private void allClickListener(){
    	/** 返回**/
    	back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 finish();
				
			}
		});
    	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    		@Override
    		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
    		 /** sellerid **/
			String sellerid=list.get(position).getSellerid();
			// position indexes list directly. This stays in step with the adapter because what 0
			// builds the adapter on list itself and what 1 appends into that same list object.
			String tag = "faxian";
			String url = HttpUrl.faxian_pingurl+sellerid;
	
			Intent it = new Intent(FaxianActivity.this,Webview2.class);
			it.putExtra("url", url);
			it.putExtra("tag", tag);
			startActivity(it); 
    			
    		}
    	});
    }
   
    private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// what 0 rebuilds the adapter over the freshly fetched list, ends a header refresh and
			// hides the progress bar. what 1 appends msg.obj, the next page's items, and redraws.
			// what 2 reports the last page. Both 1 and 2 end a footer refresh.
			switch (msg.what) {
			case 0://刷新
				mAdapter=new FaxianAdapter(FaxianActivity.this,list);
				mListView.setAdapter(mAdapter);
				 mListView.setSelector(R.drawable.touming1);  
				mPullToRefreshView.onHeaderRefreshComplete();
				progressBar.setVisibility(View.GONE);
				break;
			case 1:
				list.addAll((List<FaxianBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				mPullToRefreshView.onFooterRefreshComplete();
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "已经是最后一页啦 ~",
						Toast.LENGTH_LONG).show();
				mPullToRefreshView.onFooterRefreshComplete();
				break;
			}
		}

	};
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After a one-second delay, re-fetches currentPage only to read is_end. For example, with
		// currentPage 1 and is_end "0", page 2 is fetched, currentPage becomes 2 and its items are
		// appended. Any other is_end posts what 2.
		int net = NetworkUtils.getNetworkState(FaxianActivity.this);
		
		if(net==1||net==2){
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				
				new Thread() {
					@Override
					public void run() {
						try {
							all = Source.getFaxian(HttpUrl.faxian_url+currentPage);
							String is_end = all.getIs_end();
							if ("0".equals(is_end)) {
								currentPage++;
								all = Source.getFaxian(HttpUrl.faxian_url+currentPage);
								mHandler.sendMessage(mHandler.obtainMessage(1, all.getList()));

							} else {
								mHandler.sendMessage(mHandler.obtainMessage(2));

							}
						} catch (Exception e) {
							handlerError.sendMessage(handlerError.obtainMessage(100, 1));
							e.printStackTrace();
						}
					}

				}.start();

			}

		}, 1000);
		} else {
			// Without network the footer spinner is stopped at once so the view does not stay in
			// the refreshing state.
			mPullToRefreshView.onFooterRefreshComplete();
		}
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		int net = NetworkUtils.getNetworkState(FaxianActivity.this);
		
		if(net==1||net==2){
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				
				new Thread() {
					@Override
					public void run() {
						try {
							// Always fetches page 1 and resets currentPage, so the next footer
							// refresh continues from page 2.
							all = Source.getFaxian(HttpUrl.faxian_url+1);
							list = all.getList();
							currentPage = 1;
							mHandler.sendMessage(mHandler.obtainMessage(0));	
						} catch (Exception e) {
							handlerError.sendMessage(handlerError.obtainMessage(100, 1));
						}
					}

				}.start();

			}

		}, 1000);
		} else {
			mPullToRefreshView.onHeaderRefreshComplete();
		}
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		 // Umeng session tracking needs onPause and onResume paired in every activity.
		 MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
