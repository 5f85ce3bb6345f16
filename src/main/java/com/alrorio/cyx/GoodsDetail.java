/*
 * Shows a product page in a WebView. The URL is built from the product id in the intent plus the
 * device id, version name and channel. After each page load a JavaScript snippet runs, taken from
 * an online config value or from a built-in fallback. http and https links stay inside the
 * WebView; other schemes are handed to an external app and this screen closes. Custom back and
 * forward buttons keep backNum, a navigation count, and firstNum, a floor snapshotted three
 * seconds after creation; back is refused once backNum reaches that floor.
 */
package com.alrorio.cyx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alrorio.cyzs.R;
import com.alrorio.service.Source;
import com.alrorio.util.HttpUrl;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("SetJavaScriptEnabled")  
public class GoodsDetail extends Activity {

	private WebView webview;

	private ImageView refresh;

	private ImageView goone;

	private ImageView backone;

	private String id;//商品id

	private ProgressBar progressBar = null;

    /**
     * Raised for each overridden non-tel link and each forward press; lowered for each back press
     * and each failed external launch.
     */
    private int backNum = 0;

	/**
	 * The back button works only while backNum is above this value; it is set from backNum by
	 * handlerSleep.
	 */
	private int firstNum = 0;

	//屏蔽广告如果获取失败，走本地的文字
	private String js_value = null;//js脚本

	private String url = null;
	
	private Activity activity;

	/**
	 * Runs three seconds after onCreate, so navigations counted during that time become part of
	 * the floor and back cannot return past them.
	 */
	Handler handlerSleep = new Handler(){
		@Override
		public void handleMessage(Message msg) {

			firstNum = backNum;

		}
	};

	private String oid = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.webview2);

		id = getIntent().getStringExtra("id");

        // ANDROID_ID is sent in the request URL as app_oid.
        oid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 

        String versionName = Source.getVerName(getApplicationContext());
		
		url = "http://cloud.yijia.com/goto/item.php?app_id="+HttpUrl.appid+"&app_oid="+oid+"&app_version="+versionName+"&app_channel="+getResources().getString(R.string.channel)+"&id="+id+"&sche="+getResources().getString(R.string.alrorio);
     
		refresh = (ImageView) findViewById(R.id.refresh);
		goone = (ImageView) findViewById(R.id.goOne);
		backone = (ImageView) findViewById(R.id.backOne);

		progressBar=(ProgressBar)findViewById(R.id.progressBar1);
		webview = (WebView) findViewById(R.id.webview2);

		webview.getSettings().setBuiltInZoomControls(true);//设置显示缩放按钮   

		// The script comes from the online parameter js_value when that value is present and
		// non-empty; otherwise the built-in script below is used.
		MobclickAgent.updateOnlineConfig(this);  
	    js_value = MobclickAgent.getConfigParams(this, "js_value"); 
	    if(js_value==null||"".equals(js_value)){

		 
			 // The fallback removes elements by id, rewrites the title and the .d-info block with
			 // a regex replace, and sets the J_NoArea text.
			 js_value = "var removead=document.getElementById('J_smartFrame');"
						+"removead.parentNode.removeChild(removead);"
						+"document.getElementById(\"smartAd\").style.visibility=\"hidden\";"
						+"document.title=document.title.replace(/\u93b6\ufffd00|\u9286\u612c\u3049\u6fb6\u2543\u58d2\u6d60\u67ab\ufffd|\u6d93\ufffd\ue18d\u7f03\ufffdg,'');"
						+"var tb_title1=document.querySelector(\".d-info\").innerHTML;"
						+"document.querySelector(\".d-info\").innerHTML=tb_title1.replace(/\u93b6\ufffd00|\u9286\u612c\u3049\u6fb6\u2543\u58d2\u6d60\u67ab\ufffd|\u6d93\ufffd\ue18d\u7f03\ufffdg,'');"
						+ "document.getElementById('J_NoArea').innerHTML='<span>\u7039\u6fca\u7909\u5bb8\u53c9\u59e0\u934f\ufffd/span>';"
					+"var removetm=document.getElementById('-banner');"
						+"removetm.parentNode.removeChild(removetm);"
						;
	    }

		webview.getSettings().setJavaScriptEnabled(true);
		webview.setDrawingCacheEnabled(true);
		webview.canGoBackOrForward(10);
		webview.loadUrl(url);
		webview.clearHistory();



		// Sleeps three seconds, then signals handlerSleep on the UI thread. If the sleep throws,
		// the exception is swallowed and firstNum stays 0.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					Thread.sleep(3000);

					handlerSleep.sendMessage(handlerSleep.obtainMessage(100, 1));

				} catch (Exception e) {
				}
			}
		}).start();

		allListener(); 
	}

  private void allListener(){
	  // Downloads are not handled in the app; the URL is passed to whatever activity handles
	  // ACTION_VIEW for it.
	  webview.setDownloadListener(new DownloadListener() {
			
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				Uri uri = Uri.parse(url); 
		        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		        startActivity(intent);
				
			}
		});
	    	    
			webview.setWebViewClient(new WebViewClient(){

				@Override
				public void onPageFinished(WebView view, String url) {
							
		         super.onPageFinished(view, url);

				progressBar.setVisibility(View.GONE);

				// Loading the script as a javascript: URL runs it on every finished page,
				// including pages reached by back and forward.
				webview.loadUrl("javascript:" + js_value); 

				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					progressBar.setVisibility(View.VISIBLE);

					super.onPageStarted(view, url, favicon);

				}
				@Override
	         public boolean shouldOverrideUrlLoading(WebView view, String url) {    

	              if(url.indexOf("tel:") < 0){ 

	                   backNum = backNum + 1;

	                   Uri uri = Uri.parse(url);    

	                   // A non-web scheme is launched externally and this screen finishes on
	                   // success. If no app accepts it, the backNum increment above is undone.
	                   if (!uri.getScheme().equals("http")&&!uri.getScheme().equals("https")) {

	                        Intent it = new Intent(Intent.ACTION_VIEW, uri);    

	                        try {
								startActivity(it);
								finish();
							} catch (Exception e) {
								// 没有应用打开这个链接, 页面没有前进
								backNum = backNum - 1;
							}  

	                 } else {

	                     view.loadUrl(url);

	                 }

	               }
	             return true;
          }

	    	});  
			
			
			
    
    refresh.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			webview.reload();
		}
	});

	 goone.setOnClickListener(new View.OnClickListener() {

		 	@Override
			public void onClick(View v) {

			      // Forward depends on the WebView's own history, not on the counter, then raises
			      // backNum so a matching back press is allowed.
			      if(webview.canGoForward()){

			      webview.goForward();

			      backNum = backNum + 1;

			      }else{

			      Toast.makeText(GoodsDetail.this, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01f0\ufffd\u02e3\ufffd", Toast.LENGTH_SHORT).show();

			      }

			}
	});
    
   backone.setOnClickListener(new View.OnClickListener() {

	   @Override
		public void onClick(View v) {

		      // With a floor of 0 and two links followed, backNum is 2, so two back presses go
		      // through and the third shows the toast.
		      if(firstNum < backNum){

		      webview.goBack();

		      backNum = backNum - 1;

		      }else{

		      Toast.makeText(GoodsDetail.this, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02e3\ufffd", Toast.LENGTH_SHORT).show();

		      }
		}
	});
  }
  
  @Override
	protected void onPause() {
		super.onPause();
		 // Umeng session tracking is paired across onPause and onResume.
		 MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
