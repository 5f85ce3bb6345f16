/*
 * Shows seven fetched categories of items, one at a time, in a grid with a banner image above it,
 * and offers a search box. loadData fetches all seven responses one after another on a worker
 * thread and stores them in fields, then posts message 0 to mHandler, which on the main thread
 * binds the first category's list to the grid and draws its banner. Each of the seven tab
 * TextViews restyles the tabs, sets list and posts its own index, 0 to 6, to mHandler, whose
 * matching case rebinds the grid and banner. Grid, banner and search clicks all open Webview2 with
 * a built URL and the tag "zyz". An exception during loading posts to handlerError, which opens
 * CannotConnectInternetActivity and ends the process.
 */
package com.alrorio.cyx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrorio.adapter.CaidanAdapter;
import com.alrorio.cyzs.R;
import com.alrorio.entity.CaidanBean;
import com.alrorio.entity.CaidanInfoBean;
import com.alrorio.service.Source;
import com.alrorio.util.HttpUrl;
import com.alrorio.util.ImageLoader;
import com.alrorio.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TabZhaoyizhaoActivity extends Activity {
	/**
	 * Created in initView and used only by mHandler to draw each category's banner into ad.
	 */
	private ImageLoader imageLoader = null;
	/**
	 * oid and version are read again on every search click and only go into the search URL.
	 */
	private String oid = null;
	private String version = null;
	private GridView mGridView = null;
	private ImageView ad = null;
	private EditText edit = null;
	/**
	 * Tab styling rule kept by every tab click: the chosen tab is pink, size 20, with the tiao
	 * background; the other six are black, size 17, on white.
	 */
	private TextView title=null,shangzhuang=null,xiazhuang=null,xiezi=null,baobao=null,peishi=null,neiyi=null,nanyou=null;
	private CaidanAdapter mAdapter = null;
	/**
	 * Banner bean of the category last bound by mHandler; the ad click reads its nid, so it is
	 * null until mHandler has handled its first message.
	 */
	private CaidanBean infoBean = null;
	/**
	 * One response per category, fetched with suffixes "0" to "6"; getBean gives the title and
	 * banner, getList gives the grid items.
	 */
	private CaidanInfoBean shangzhuang_list = null,xiazhuang_list=null,xiezi_list=null,baobao_list=null,
			peishi_list=null,neiyi_list=null,nanyou_list=null;
	/**
	 * list is the category now bound to the grid; the seven others stay null until the worker
	 * thread has fetched all seven responses, and each tab click tests its own one for null.
	 */
	private List<CaidanBean> list =null,shangzhuang_listbean=null,xiazhuang_listbean=null,xiezi_listbean=null,
			baobao_listbean=null,peishi_listbean=null,neiyi_listbean=null,nanyou_listbean=null;
	private ImageView sousuo=null;

	/**
	 * Order matters: the title feature must be requested before setContentView, and initView must
	 * find the views before loadData and allClickListener use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zhaoyizhao);
		initView();
		loadData();
		allClickListener();
	}

	private void initView() {
		sousuo=(ImageView)findViewById(R.id.sousuo);
		imageLoader = new ImageLoader(this);
		edit=(EditText)findViewById(R.id.edit);
		// Keeps the search input on one line.
		edit.setSingleLine();
		mGridView = (GridView) findViewById(R.id.GridView);
		ad = (ImageView) findViewById(R.id.ad);		
		title =(TextView)findViewById(R.id.title);
		shangzhuang =(TextView)findViewById(R.id.shangzhuang);
		xiazhuang =(TextView)findViewById(R.id.xiazhuang);
		xiezi =(TextView)findViewById(R.id.xiezi);
		baobao =(TextView)findViewById(R.id.baobao);
		peishi =(TextView)findViewById(R.id.peishi);
		neiyi =(TextView)findViewById(R.id.neiyi);
		nanyou=(TextView)findViewById(R.id.nanyou);
	}

	/**
	 * Starts the fetch only when getNetworkState returns 1 or 2; for any other value nothing is
	 * loaded, every list field stays null and every tab click only shows the wait toast.
	 */
	private void loadData() {
		int NetworkState = NetworkUtils.getNetworkState(TabZhaoyizhaoActivity.this);
		if (NetworkState == 1 || NetworkState == 2) {
			// All seven requests run one after another on this one thread, so the grid appears
			// only after the slowest has returned.
			Thread th = new Thread() {
				public void run() {
					try {
						// Each URL is zyz_url plus the category index as text; the indexes match
						// the message codes handled by mHandler.
						shangzhuang_list = Source.getCaidan(HttpUrl.zyz_url + "0");
						xiazhuang_list=Source.getCaidan(HttpUrl.zyz_url + "1");
						xiezi_list=Source.getCaidan(HttpUrl.zyz_url + "2");
						baobao_list=Source.getCaidan(HttpUrl.zyz_url + "3");
						peishi_list=Source.getCaidan(HttpUrl.zyz_url + "4");
						neiyi_list=Source.getCaidan(HttpUrl.zyz_url + "5");
						nanyou_list=Source.getCaidan(HttpUrl.zyz_url + "6");
						// The lists are taken out only after all seven fetches succeed; if, say,
						// the fetch for "3" throws, the first three responses are set but all
						// seven list fields stay null.
						shangzhuang_listbean = shangzhuang_list.getList();//上装
						xiazhuang_listbean=xiazhuang_list.getList();
						xiezi_listbean=xiezi_list.getList();
						baobao_listbean=baobao_list.getList();
						peishi_listbean=peishi_list.getList();
						neiyi_listbean=neiyi_list.getList();
						nanyou_listbean=nanyou_list.getList();
						// The views are updated through mHandler because it was created on the
						// main thread; message 0 binds the first category.
						Message msg = new Message();
						msg.what = 0;
						mHandler.sendMessage(msg);
					} catch (Exception e) {
						// what is 100 and obj is 1, but handlerError reads neither.
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
					}
				}
			};
			th.start();
		}
	}
	
	/**
	 * Wires the search button, grid, banner and seven tabs; every handler except the search
	 * button's reads fields that only loading fills in.
	 */
	private void allClickListener() {
		mGridView.setSelector(R.color.white);
		sousuo.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {			
				// Only an exactly empty string is refused; "  " is not equal to "" and goes on to
				// search.
				String searchword=edit.getText().toString();
				if(searchword.equals("")){
					Toast.makeText(TabZhaoyizhaoActivity.this, "您还没有输入搜索内容哦 ~", Toast.LENGTH_LONG).show();					
				}else{
					// The device's ANDROID_ID is read through the content resolver on each search.
					oid = android.provider.Settings.Secure.getString(TabZhaoyizhaoActivity.this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
					version = Source.getVerName(getApplicationContext());	
					String searchType="zyz";
					// The keyword is encoded with Source.toUtf8String before it is joined into the
					// query string.
					String word=Source.toUtf8String(searchword);		
					// The URL is sousuo_url, the encoded word, then app_id, app_oid, app_version,
					// app_channel and sche; the last two come from string resources.
					String path = HttpUrl.sousuo_url +word +"&app_id="+ HttpUrl.appid + "&app_oid=" + oid + "&app_version=" + version+ "&app_channel=" + getResources().getString(R.string.channel) +"&sche=" + getResources().getString(R.string.alrorio);
					// Webview2 receives the URL under "url" and the search type under "tag".
					Intent it = new Intent(TabZhaoyizhaoActivity.this,Webview2.class);
					it.putExtra("tag", searchType);
					it.putExtra("url",path);
					startActivity(it);
				}
			}
		});
		
		mGridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// position indexes into list, the category currently shown. The grid has no adapter,
				// and so nothing to click, until mHandler has handled its first message.
				CaidanBean bean = list.get(position);
				// The item page URL is zyz_pingurl followed by the item's nid.
				String pingurl=HttpUrl.zyz_pingurl+bean.getNid();
				String tag = "zyz";
				Intent it = new Intent(TabZhaoyizhaoActivity.this, Webview2.class);
				it.putExtra("url", pingurl);
				it.putExtra("tag", tag);
				startActivity(it);
			}
		});
		
		ad.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Uses the banner of whichever category mHandler bound last, so the link follows
				// the tab switches.
				String ad_pingurl=HttpUrl.zyz_pingurl+infoBean.getNid();
				String tag = "zyz";
				Intent it = new Intent(TabZhaoyizhaoActivity.this, Webview2.class);
				it.putExtra("url", ad_pingurl);
				it.putExtra("tag", tag);
				startActivity(it);
			}
		});	
		
		// Until loading finishes the tab only shows a wait toast; after it, the tab restyles all
		// seven tabs, shows the category title and asks mHandler to rebind with code 0.
		shangzhuang.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				if(shangzhuang_listbean!=null){
					// The title comes only from tab clicks; the first binding by message 0 leaves
					// the title and tab styling as the layout set them.
					title.setText(shangzhuang_list.getBean().getTitle());
					shangzhuang.setTextColor(getResources().getColor(R.color.pink));
					xiazhuang.setTextColor(getResources().getColor(R.color.black));
					xiezi.setTextColor(getResources().getColor(R.color.black));
					baobao.setTextColor(getResources().getColor(R.color.black));
					peishi.setTextColor(getResources().getColor(R.color.black));
					neiyi.setTextColor(getResources().getColor(R.color.black));
					nanyou.setTextColor(getResources().getColor(R.color.black));
					shangzhuang.setBackgroundResource(R.drawable.tiao);
					xiazhuang.setBackgroundResource(R.color.white);
					xiezi.setBackgroundResource(R.color.white);
					baobao.setBackgroundResource(R.color.white);
					peishi.setBackgroundResource(R.color.white);
					neiyi.setBackgroundResource(R.color.white);
					nanyou.setBackgroundResource(R.color.white);
					// setTextSize with one argument uses scaled pixels, so 20 against 17 marks the
					// chosen tab.
					shangzhuang.setTextSize(20);
					xiazhuang.setTextSize(17);
					xiezi.setTextSize(17);
					baobao.setTextSize(17);
					peishi.setTextSize(17);
					neiyi.setTextSize(17);
					nanyou.setTextSize(17);
					// mHandler's case 0 assigns this same list again before building the adapter.
					list=shangzhuang_listbean;
					// obtainMessage takes a pooled message; the code 0 picks the case that
					// rebuilds the grid and banner for this category.
					mHandler.sendMessage(mHandler.obtainMessage(0));
				}else{
					Toast.makeText(TabZhaoyizhaoActivity.this, "稍等会儿哦~",Toast.LENGTH_LONG).show();
				}
			}
		});
		
				
             // Same pattern as the first tab, with index 1 for the second category.
             xiazhuang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(xiazhuang_listbean!=null){
					title.setText(xiazhuang_list.getBean().getTitle());
					shangzhuang.setTextColor(getResources().getColor(R.color.black));
					xiazhuang.setTextColor(getResources().getColor(R.color.pink));
					xiezi.setTextColor(getResources().getColor(R.color.black));
					baobao.setTextColor(getResources().getColor(R.color.black));
					peishi.setTextColor(getResources().getColor(R.color.black));
					neiyi.setTextColor(getResources().getColor(R.color.black));
					nanyou.setTextColor(getResources().getColor(R.color.black));
					
					shangzhuang.setBackgroundResource(R.color.white);
					xiazhuang.setBackgroundResource(R.drawable.tiao);
					xiezi.setBackgroundResource(R.color.white);
					baobao.setBackgroundResource(R.color.white);
					peishi.setBackgroundResource(R.color.white);
					neiyi.setBackgroundResource(R.color.white);
					nanyou.setBackgroundResource(R.color.white);
					
					shangzhuang.setTextSize(17);
					xiazhuang.setTextSize(20);
					xiezi.setTextSize(17);
					baobao.setTextSize(17);
					peishi.setTextSize(17);
					neiyi.setTextSize(17);
					nanyou.setTextSize(17);
							
					// The grid is not refreshed until mHandler handles code 1 on a later loop
					// pass.
					list=xiazhuang_listbean;
					mHandler.sendMessage(mHandler.obtainMessage(1));
				}else{
					Toast.makeText(TabZhaoyizhaoActivity.this, "稍等会儿哦~", Toast.LENGTH_LONG).show();
				}
				
			}
		});
             
             // Same pattern, index 2 for the third category.
             xiezi.setOnClickListener(new OnClickListener() {		
            	 @Override
            	 public void onClick(View v) {
            		 if(xiezi_listbean!=null){
            			 title.setText(xiezi_list.getBean().getTitle());
            			 shangzhuang.setTextColor(getResources().getColor(R.color.black));
            			 xiazhuang.setTextColor(getResources().getColor(R.color.black));
            			 xiezi.setTextColor(getResources().getColor(R.color.pink));
            			 baobao.setTextColor(getResources().getColor(R.color.black));
            			 peishi.setTextColor(getResources().getColor(R.color.black));
            			 neiyi.setTextColor(getResources().getColor(R.color.black));
            			 nanyou.setTextColor(getResources().getColor(R.color.black));

            			 shangzhuang.setBackgroundResource(R.color.white);
            			 xiazhuang.setBackgroundResource(R.color.white);
            			 xiezi.setBackgroundResource(R.drawable.tiao);
            			 baobao.setBackgroundResource(R.color.white);
            			 peishi.setBackgroundResource(R.color.white);
            			 neiyi.setBackgroundResource(R.color.white);
            			 nanyou.setBackgroundResource(R.color.white);

            			 shangzhuang.setTextSize(17);
            			 xiazhuang.setTextSize(17);
            			 xiezi.setTextSize(20);
            			 baobao.setTextSize(17);
            			 peishi.setTextSize(17);
            			 neiyi.setTextSize(17);
            			 nanyou.setTextSize(17);

            			 list=xiezi_listbean;
            			 // Code 2 makes mHandler rebuild the adapter from xiezi_listbean and load
            			 // xiezi_list's banner.
            			 mHandler.sendMessage(mHandler.obtainMessage(2));
            		 }else{
            			 Toast.makeText(TabZhaoyizhaoActivity.this, "稍等会儿哦~", Toast.LENGTH_LONG).show();
            		 }
            	 }            	 				
             });
             
             // Same pattern, index 3 for the fourth category.
             baobao.setOnClickListener(new OnClickListener() {
 				@Override
 				public void onClick(View v) {
 					if(baobao_listbean!=null){
 						title.setText(baobao_list.getBean().getTitle());
 						shangzhuang.setTextColor(getResources().getColor(R.color.black));
 						xiazhuang.setTextColor(getResources().getColor(R.color.black));
 						xiezi.setTextColor(getResources().getColor(R.color.black));
 						baobao.setTextColor(getResources().getColor(R.color.pink));
 						peishi.setTextColor(getResources().getColor(R.color.black));
 						neiyi.setTextColor(getResources().getColor(R.color.black));
 						nanyou.setTextColor(getResources().getColor(R.color.black));
 						
 						shangzhuang.setBackgroundResource(R.color.white);
 						xiazhuang.setBackgroundResource(R.color.white);
 						xiezi.setBackgroundResource(R.color.white);
 						baobao.setBackgroundResource(R.drawable.tiao);
 						peishi.setBackgroundResource(R.color.white);
 						neiyi.setBackgroundResource(R.color.white);
 						nanyou.setBackgroundResource(R.color.white);
 						
 						shangzhuang.setTextSize(17);
 						xiazhuang.setTextSize(17);
 						xiezi.setTextSize(17);
 						baobao.setTextSize(20);
 						peishi.setTextSize(17);
 						neiyi.setTextSize(17);
 						nanyou.setTextSize(17);
 								
 						list=baobao_listbean;
 						mHandler.sendMessage(mHandler.obtainMessage(3));           			 		
	                    
 					}else{
	              			 Toast.makeText(TabZhaoyizhaoActivity.this, "稍等会儿哦~", Toast.LENGTH_LONG).show();           			 
	              		 }
					}            	 				
            });
             
             // Same pattern, index 4 for the fifth category.
             peishi.setOnClickListener(new OnClickListener() {
            	 @Override
            	 public void onClick(View v) {
            		 if(peishi_listbean!=null){
            			 title.setText(peishi_list.getBean().getTitle());
            			 shangzhuang.setTextColor(getResources().getColor(R.color.black));
            			 xiazhuang.setTextColor(getResources().getColor(R.color.black));
            			 xiezi.setTextColor(getResources().getColor(R.color.black));
            			 baobao.setTextColor(getResources().getColor(R.color.black));
            			 peishi.setTextColor(getResources().getColor(R.color.pink));
            			 neiyi.setTextColor(getResources().getColor(R.color.black));
            			 nanyou.setTextColor(getResources().getColor(R.color.black));
            			 
            			 shangzhuang.setBackgroundResource(R.color.white);
            			 xiazhuang.setBackgroundResource(R.color.white);
            			 xiezi.setBackgroundResource(R.color.white);
            			 baobao.setBackgroundResource(R.color.white);
            			 peishi.setBackgroundResource(R.drawable.tiao);
            			 neiyi.setBackgroundResource(R.color.white);
            			 nanyou.setBackgroundResource(R.color.white);
            			 
            			 shangzhuang.setTextSize(17);
            			 xiazhuang.setTextSize(17);
            			 xiezi.setTextSize(17);
            			 baobao.setTextSize(17);
            			 peishi.setTextSize(20);
            			 neiyi.setTextSize(17);
            			 nanyou.setTextSize(17);
            					
            			 list=peishi_listbean;
            			 mHandler.sendMessage(mHandler.obtainMessage(4));
            		 }else{
            			 Toast.makeText(TabZhaoyizhaoActivity.this, "稍等会儿哦~",Toast.LENGTH_LONG).show();       			 
            		 }
            	 }
             });
             
                    // Same pattern, index 5 for the sixth category.
                    neiyi.setOnClickListener(new OnClickListener() {
   				@Override
   				public void onClick(View v) {
   					if(neiyi_listbean!=null){
   						
   						title.setText(neiyi_list.getBean().getTitle());
   						shangzhuang.setTextColor(getResources().getColor(R.color.black));
   						xiazhuang.setTextColor(getResources().getColor(R.color.black));
   						xiezi.setTextColor(getResources().getColor(R.color.black));
   						baobao.setTextColor(getResources().getColor(R.color.black));
   						peishi.setTextColor(getResources().getColor(R.color.black));
   						neiyi.setTextColor(getResources().getColor(R.color.pink));
   						nanyou.setTextColor(getResources().getColor(R.color.black));
   						
   						shangzhuang.setBackgroundResource(R.color.white);
   						xiazhuang.setBackgroundResource(R.color.white);
   						xiezi.setBackgroundResource(R.color.white);
   						baobao.setBackgroundResource(R.color.white);
   						peishi.setBackgroundResource(R.color.white);
   						neiyi.setBackgroundResource(R.drawable.tiao);
   						nanyou.setBackgroundResource(R.color.white);
   						
   						shangzhuang.setTextSize(17);
   						xiazhuang.setTextSize(17);
   						xiezi.setTextSize(17);
   						baobao.setTextSize(17);
   						peishi.setTextSize(17);
   						neiyi.setTextSize(20);
   						nanyou.setTextSize(17);

   						list=neiyi_listbean;
   						mHandler.sendMessage(mHandler.obtainMessage(5));
   					}else{
   						Toast.makeText(TabZhaoyizhaoActivity.this, "稍等会儿哦~", Toast.LENGTH_LONG).show();			
   					}
   				}
   			});
                    
    		// Same pattern, index 6 for the seventh and last category.
    		nanyou.setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					if(nanyou_listbean!=null){
    						title.setText(nanyou_list.getBean().getTitle());
    						shangzhuang.setTextColor(getResources().getColor(R.color.black));
    						xiazhuang.setTextColor(getResources().getColor(R.color.black));
    						xiezi.setTextColor(getResources().getColor(R.color.black));
    						baobao.setTextColor(getResources().getColor(R.color.black));
    						peishi.setTextColor(getResources().getColor(R.color.black));
    						neiyi.setTextColor(getResources().getColor(R.color.black));
    						nanyou.setTextColor(getResources().getColor(R.color.pink));
    						
    						shangzhuang.setBackgroundResource(R.color.white);
    						xiazhuang.setBackgroundResource(R.color.white);
    						xiezi.setBackgroundResource(R.color.white);
    						baobao.setBackgroundResource(R.color.white);
    						peishi.setBackgroundResource(R.color.white);
    						neiyi.setBackgroundResource(R.color.white);
    						nanyou.setBackgroundResource(R.drawable.tiao);
    						
    						shangzhuang.setTextSize(17);
    						xiazhuang.setTextSize(17);
    						xiezi.setTextSize(17);
    						baobao.setTextSize(17);
    						peishi.setTextSize(17);
    						neiyi.setTextSize(17);
    						nanyou.setTextSize(20);
    						
    						list=nanyou_listbean;
    						mHandler.sendMessage(mHandler.obtainMessage(6));
    					}else{
    						Toast.makeText(TabZhaoyizhaoActivity.this, "稍等会儿哦~", Toast.LENGTH_LONG).show();
    						
    					}
    				}
    			});		
	}

	/**
	 * Runs on the main thread; for code n it binds category n: sets list and infoBean from the
	 * matching fields, loads the banner into ad and installs a new CaidanAdapter rather than
	 * updating the old one. Codes outside 0 to 6 do nothing.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reached both from the worker thread once loading is done and from the first tab's
			// click.
			case 0:
				list = shangzhuang_listbean;
				infoBean = shangzhuang_list.getBean();
				// Passes the banner URL, this activity, the target ImageView, 300 and stub_ad as
				// the placeholder drawable.
				imageLoader.DisplayImage(infoBean.getPic_url(),
						TabZhaoyizhaoActivity.this, ad, 300,
						R.drawable.stub_ad);
				// A new adapter over the chosen list replaces the grid's previous one, and with it
				// the items that onItemClick indexes into.
				mAdapter = new CaidanAdapter(TabZhaoyizhaoActivity.this, list);
				mGridView.setAdapter(mAdapter);
				break;
			

			// Reached only from the second tab, after loading has filled xiazhuang_list.
			case 1:
				list = xiazhuang_listbean;
				infoBean = xiazhuang_list.getBean();
				 imageLoader.DisplayImage(infoBean.getPic_url(), // imageurl
						TabZhaoyizhaoActivity.this, ad, // ImageView
						300,
						R.drawable.stub_ad);
				mAdapter = new CaidanAdapter(TabZhaoyizhaoActivity.this, list);
				mGridView.setAdapter(mAdapter);
				break;
			
			// Reached only from the third tab's click.
			case 2:
				list = xiezi_listbean;
				infoBean = xiezi_list.getBean();
				 imageLoader.DisplayImage(infoBean.getPic_url(), // imageurl
						TabZhaoyizhaoActivity.this, ad, // ImageView
						300,
						R.drawable.stub_ad);
				mAdapter = new CaidanAdapter(TabZhaoyizhaoActivity.this, list);
				mGridView.setAdapter(mAdapter);
				break;			
				
			// Reached only from the fourth tab's click.
			case 3:
				list = baobao_listbean;
				infoBean = baobao_list.getBean();
				 imageLoader.DisplayImage(infoBean.getPic_url(), // imageurl
						TabZhaoyizhaoActivity.this, ad, // ImageView
						300,
						R.drawable.stub_ad);
				mAdapter = new CaidanAdapter(TabZhaoyizhaoActivity.this, list);
				mGridView.setAdapter(mAdapter);
				break;
				
				// Reached only from the fifth tab's click.
				case 4:
					list = peishi_listbean;
					infoBean = peishi_list.getBean();
					 imageLoader.DisplayImage(infoBean.getPic_url(), // imageurl
							TabZhaoyizhaoActivity.this, ad, // ImageView
							300,
							R.drawable.stub_ad);
					mAdapter = new CaidanAdapter(TabZhaoyizhaoActivity.this, list);
					mGridView.setAdapter(mAdapter);
					break;
					
					// Reached only from the sixth tab's click.
					case 5:
						list = neiyi_listbean;
						infoBean = neiyi_list.getBean();
						 imageLoader.DisplayImage(infoBean.getPic_url(), // imageurl
								TabZhaoyizhaoActivity.this, ad, // ImageView
								300,
								R.drawable.stub_ad);
						mAdapter = new CaidanAdapter(TabZhaoyizhaoActivity.this, list);
						mGridView.setAdapter(mAdapter);
						break;
						
						// Reached only from the seventh tab's click.
						case 6:
							list = nanyou_listbean;
							infoBean = nanyou_list.getBean();
							 imageLoader.DisplayImage(infoBean.getPic_url(), // imageurl
									TabZhaoyizhaoActivity.this, ad, // ImageView
									300,
									R.drawable.stub_ad);
							mAdapter = new CaidanAdapter(TabZhaoyizhaoActivity.this, list);
							mGridView.setAdapter(mAdapter);
							break;
							
							
			}
		}
	};

	/**
	 * Handles any message the same way: opens CannotConnectInternetActivity with the extra flag
	 * set to 1, then calls System.exit(0), which ends the whole VM right after startActivity
	 * returns.
	 */
	Handler handlerError = new Handler() {
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
			intent.putExtra("flag", 1);
			intent.setClass(TabZhaoyizhaoActivity.this,CannotConnectInternetActivity.class);
			startActivity(intent);
			System.exit(0);
		}
	};

	/**
	 * Back is consumed by returning true and asks for confirmation instead; other keys return
	 * false without calling the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(TabZhaoyizhaoActivity.this)
					.setTitle("温馨提示").setMessage("您确定要退出本程序吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							// Confirming ends this app's process at once, skipping the usual
							// activity finish steps.
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									// Cancelling only dismisses the dialog and leaves the screen
									// as it was.
									dialog.cancel();
								}
							}).show();
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Reports the pause to MobclickAgent after the superclass call; it pairs with the onResume
	 * report.
	 */
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * Reports the resume to MobclickAgent; each onResume is matched by a later onPause.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
