/*
 * Builds the main screen: five child activities run inside a TabHost, and a bottom RadioGroup
 * picks the tab. The group's listener switches tabs by tag and swaps button backgrounds. onCreate
 * also shows an ad banner overlay. One worker thread sleeps four seconds, then posts to the
 * UI-thread Handler, which hides the banner. A second worker thread fetches the ad data into
 * adBean, which the banner's click listener reads later. The back key is intercepted by a
 * confirmation dialog that ends the whole process.
 */
package com.alrorio.cyx;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.alrorio.adwebview.ADBean;
import com.alrorio.adwebview.AdWeb_ViewActivity;
import com.alrorio.adwebview.DataParsing;
import com.alrorio.cyzs.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Works as a TabActivity, so getTabHost() supplies the host; the layout must contain the host's
 * standard child views.
 */
public class MainActivity extends TabActivity {
	private static final String INFO = "info";
	RadioGroup radioGroup;   // RadioGroup是每个RadioButton的组合  
    TabHost tabHost;            //选项卡  
    TabHost.TabSpec tabSpec;
    RelativeLayout bottom_layout;  
    ImageView img;  
    int width;  //记录当前指示器的宽度  
    int startLeft;
    private RadioButton chuanyixiu, zhuti, zhaoyizhao, jiukuaijiu, wode;  
    /**
     * Screen width in pixels, read once in onCreate and used to size the five bottom buttons.
     */
    private int phoneWidth;
    private ImageView adblink_iv = null;
    private ImageView closed_iv = null;
    private RelativeLayout adb_rl = null;
    /**
     * Written by the loader thread and read by the banner click listener on the UI thread; stays
     * null until a load succeeds.
     */
    private ADBean adBean = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        setContentView(R.layout.main);
       
        // Each button later gets one fifth of this width; for example, 1080 pixels gives 216
        // pixels per button.
        phoneWidth = this.getWindowManager().getDefaultDisplay().getWidth(); // 手机屏幕
        
        // Runs before the bottom bar is set up, so the banner is already visible and its timer
        // already started when the tabs are built.
        adBlink();
        
        bottom_layout = (RelativeLayout)findViewById(R.id.layoutbottom);     
        chuanyixiu = (RadioButton) bottom_layout.findViewById(R.id.radio_chuanyixiu);      
        zhuti = (RadioButton) bottom_layout.findViewById(R.id.radio_zhuti);  
        zhaoyizhao = (RadioButton) bottom_layout.findViewById(R.id.radio_zhaoyizhao);  
        jiukuaijiu = (RadioButton) bottom_layout.findViewById(R.id.radio_jiukuaijiu);   
        wode = (RadioButton) bottom_layout.findViewById(R.id.radio_wode);  
        // One LayoutParams instance is shared by all five buttons, so each gets the same fixed
        // width and wraps its height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(phoneWidth/5, LinearLayout.LayoutParams.WRAP_CONTENT);  
        chuanyixiu.setLayoutParams(layoutParams);  
        zhuti.setLayoutParams(layoutParams);  
        zhaoyizhao.setLayoutParams(layoutParams);
        jiukuaijiu.setLayoutParams(layoutParams);
        wode.setLayoutParams(layoutParams);
        
        // Reads "width" from the private "info" preferences and divides it by 5; when nothing is
        // stored, the default 0 gives 0.
        width = getApplicationContext().getSharedPreferences(INFO,Context.MODE_PRIVATE).getInt("width", 0)/5;
        img = new ImageView(this);   
          
        tabHost = this.getTabHost();
        // These tags must match the strings passed to setCurrentTabByTag in checkedChangeListener,
        // or tab switching finds no tab.
        tabHost.addTab(tabHost.newTabSpec("chuanyixiu").setIndicator("chuanyixiu").setContent(new Intent(this, TabChuanyixiuActivity.class)));  
        tabHost.addTab(tabHost.newTabSpec("zhuti").setIndicator("zhuti").setContent(new Intent(this, TabZhutiActivity.class)));  
        tabHost.addTab(tabHost.newTabSpec("zhaoyizhao").setIndicator("zhaoyizhao").setContent(new Intent(this, TabZhaoyizhaoActivity.class)));  
        tabHost.addTab(tabHost.newTabSpec("jiukuaijiu").setIndicator("jiukuaijiu").setContent(new Intent(this, TabJkjActivity.class)));  
        tabHost.addTab(tabHost.newTabSpec("wode").setIndicator("wode").setContent(new Intent(this, TabWodeActivity.class)));  

        radioGroup = (RadioGroup)findViewById(R.id.radiogroup);      
        // Registered after all five tabs exist, so every tag the listener uses is already in the
        // host.
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);//为每个RadioButton添加事件监听  
	}
	
	/**
	 * The order matters: adBInit must run first, because adBListener and delayed call methods on
	 * the views it looks up and would fail on null fields.
	 */
	private void adBlink() {
		adBInit();
		adBListener();
		delayed(4000);
		adBLoad();
	}
	
	/**
	 * Fetches the ad off the UI thread and stores the result in adBean. A message with what 1002
	 * is sent whether the fetch succeeds or fails.
	 */
	private void adBLoad() {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					DataParsing dataParsing = new DataParsing();
					adBean = dataParsing.getAdBlinkData(MainActivity.this, getResources().getString(R.string.app_id));
					handler.sendMessage(handler.obtainMessage(1002));	//Handler处理
				} catch (Exception e) {
					// On any failure adBean is cleared, so the banner click does nothing.
					adBean = null;
					handler.sendMessage(handler.obtainMessage(1002));	//Hander处理
				}
			}
			
		});
		thread.start();
	}
	
	private void adBListener() {
		adblink_iv.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// A click before the loader finishes, or after it fails, finds adBean null and is
				// ignored.
				if(adBean != null){
					Intent intent = new Intent(MainActivity.this, AdWeb_ViewActivity.class);	//跳转界面
					// AdWeb_ViewActivity receives flag 2003, the ad link as the URL, and the ad
					// name as both the title and the "adb" extra.
					intent.putExtra("flag", 2003);
					intent.putExtra("url", adBean.getAdLink());	//要跳转的URL链接
					intent.putExtra("titleContent", adBean.getAdName());	//设置标题内容
					intent.putExtra("adb", adBean.getAdName());
					startActivity(intent);
				}
			}
		});
		
		closed_iv.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Hides the whole banner layout at once. The timer's later GONE then has no
				// visible effect.
				adb_rl.setVisibility(View.GONE);
			}
		});
	}
	
	private void adBInit() {
		adblink_iv = (ImageView)findViewById(R.id.adblink_iv);
		closed_iv = (ImageView)findViewById(R.id.closed_iv);
		adb_rl = (RelativeLayout)findViewById(R.id.adb_rl);
	}
	
	/**
	 * Makes the banner visible first, then sleeps time milliseconds on a worker thread so the UI
	 * is not blocked. It then sends 1004, or sends 1001 if the sleep throws.
	 */
	private void delayed(final int time) {
		adb_rl.setVisibility(View.VISIBLE);
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(time);
					handler.sendMessage(handler.obtainMessage(1004));
				} catch (Exception e) {
					handler.sendMessage(handler.obtainMessage(1001));
				}
			}
			
		});
		thread.start();
	}
	
	/**
	 * Created during field initialization on the main thread, so handleMessage runs on the UI
	 * thread and may touch views that the worker threads must not.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			// Only 1004, the end of the banner timer, changes anything: it hides the banner. Other
			// codes fall through the switch.
			case 1004:
				adb_rl.setVisibility(View.GONE);
				break;
			}
		}
		
	};
    
    /**
     * Each case shows the tab for the checked button, gives that button its "x" drawable, and
     * resets the other four to their plain drawables. Adding a tab means adding a case and a reset
     * line in every other case.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {  
        public void onCheckedChanged(RadioGroup group, int checkedId) {  
            switch (checkedId) {  
                case R.id.radio_chuanyixiu:  
                    tabHost.setCurrentTabByTag("chuanyixiu");  
                    chuanyixiu.setBackgroundResource(R.drawable.chuanyixiux);
                    zhaoyizhao.setBackgroundResource(R.drawable.zhaoyizhao);
                    jiukuaijiu.setBackgroundResource(R.drawable.jiukuaijiu);
                    zhuti.setBackgroundResource(R.drawable.zhuti);
                    wode.setBackgroundResource(R.drawable.wode);
                    break;
                case R.id.radio_zhuti:        	
                    tabHost.setCurrentTabByTag("zhuti");  
                    zhuti.setBackgroundResource(R.drawable.zhutix);
                    zhaoyizhao.setBackgroundResource(R.drawable.zhaoyizhao);
                    jiukuaijiu.setBackgroundResource(R.drawable.jiukuaijiu);
                    chuanyixiu.setBackgroundResource(R.drawable.chuanyixiu);
                    wode.setBackgroundResource(R.drawable.wode);
                    break;  
                case R.id.radio_zhaoyizhao:  
                    tabHost.setCurrentTabByTag("zhaoyizhao");  
                    zhaoyizhao.setBackgroundResource(R.drawable.zhaoyizhaox);
                    chuanyixiu.setBackgroundResource(R.drawable.chuanyixiu);
                    jiukuaijiu.setBackgroundResource(R.drawable.jiukuaijiu);
                    zhuti.setBackgroundResource(R.drawable.zhuti);
                    wode.setBackgroundResource(R.drawable.wode);
                    break;   
                case R.id.radio_jiukuaijiu:  
                    tabHost.setCurrentTabByTag("jiukuaijiu");  
                    jiukuaijiu.setBackgroundResource(R.drawable.jiukuaijiux);
                    zhuti.setBackgroundResource(R.drawable.zhuti);
                    zhaoyizhao.setBackgroundResource(R.drawable.zhaoyizhao);
                    chuanyixiu.setBackgroundResource(R.drawable.chuanyixiu);
                    wode.setBackgroundResource(R.drawable.wode);
                    break;   
                    
                case R.id.radio_wode:  
                    tabHost.setCurrentTabByTag("wode");  
                    wode.setBackgroundResource(R.drawable.wodex);
                    jiukuaijiu.setBackgroundResource(R.drawable.jiukuaijiu);
                    zhuti.setBackgroundResource(R.drawable.zhuti);
                    zhaoyizhao.setBackgroundResource(R.drawable.zhaoyizhao);
                    chuanyixiu.setBackgroundResource(R.drawable.chuanyixiu);
                    break;   
                    
            }  
        }  
  
        
    };

	/**
	 * Pairs with onResume so the analytics agent can record each visible interval of this screen.
	 */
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

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // Returning true consumes the back press, so the default finish does not happen; the
	    // dialog decides instead.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {  
	        new AlertDialog.Builder(MainActivity.this)  
	        .setTitle("温馨提示")  
	        .setMessage("您确定要退出本程序吗？")      
	        .setPositiveButton("确定",  new DialogInterface.OnClickListener() {  
	                public void onClick(DialogInterface dialog,  int which) {  
						// Killing the process ends every activity in it, not only this one.
						android.os.Process.killProcess(android.os.Process.myPid());
	                }  
	        })  
	        .setNegativeButton("取消",  new DialogInterface.OnClickListener() {  
	            @Override  
	            public void onClick(DialogInterface dialog, int which) {  
	                // Only closes the dialog; the app keeps running.
	                dialog.cancel();  
	            }  
	        })  
	        .show();  
	        return true;  
	      }  
	    // Keys other than back keep their default handling.
	    return super.onKeyDown(keyCode, event);  
	}  

}
