/*
 * Opens the URL from the intent extra "url" in a MyWebView. Link routing and back/forward counting
 * work as in GoodsDetail, but there is no injected script and no download handling. The page loads
 * only when the network state is 1 or 2; otherwise the WebView stays empty. backNum counts in-page
 * navigations, and firstNum, copied from backNum three seconds after creation, is the floor at
 * which back is refused.
 */
package com.alrorio.cyx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alrorio.cyzs.R;
import com.alrorio.util.MyWebView;
import com.alrorio.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 *页面跳转 
 *
 */
public class GoodsDetailActivity extends Activity {

	private MyWebView webview;

	private ImageView refresh;

	private ImageView goone;

	private ImageView backone;

    private int backNum = 0;

	private int firstNum = 0;
    private ProgressBar progressBar1 = null;

	Handler handlerSleep = new Handler(){
		@Override
		public void handleMessage(Message msg) {

			firstNum = backNum;

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview2);

		refresh = (ImageView) findViewById(R.id.refresh);
		goone = (ImageView) findViewById(R.id.goOne);
		backone = (ImageView) findViewById(R.id.backOne);

		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		webview = (MyWebView) findViewById(R.id.webview2);
		
		// For a tag 2 notification click, PushMessageReceiver puts HttpUrl.push_url here.
		String url = getIntent().getStringExtra("url");

       //获取网络状态
		int net = NetworkUtils.getNetworkState(GoodsDetailActivity.this);

			if (net == 1 || net == 2) {// 有网络
				webview.loadUrl(url);
			}


		webview.getSettings().setJavaScriptEnabled(true);
		webview.setDrawingCacheEnabled(true);
		webview.canGoBackOrForward(10);
		webview.clearHistory();

		// Three seconds after creation, handlerSleep copies backNum into firstNum, fixing the
		// floor for the back button. A swallowed exception leaves the floor at 0.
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
	    	    
			webview.setWebViewClient(new WebViewClient(){


				@Override
				public void onPageFinished(WebView view, String url) {
					progressBar1.setVisibility(View.GONE);

					super.onPageFinished(view, url);

				}
			
				@Override 
				public void onPageStarted(WebView view, String url, Bitmap favicon) {

					progressBar1.setVisibility(View.VISIBLE);

					super.onPageStarted(view, url, favicon);

				}
				@Override
	          public boolean shouldOverrideUrlLoading(WebView view, String url) {    

	              // A URL containing "tel:" anywhere is ignored, because true is still returned
	              // and nothing is loaded.
	              if(url.indexOf("tel:") < 0){ 

	                   // Counted before the scheme check so a successful in-page load or external
	                   // launch both advance the count.
	                   backNum = backNum + 1;

	                   Uri uri = Uri.parse(url);    

	                   // Non-http(s) schemes go to an external app and close this screen. If the
	                   // launch throws, the count is rolled back.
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

			      // Forward uses the WebView's own history; the counter is then raised to keep
			      // back presses matched.
			      if(webview.canGoForward()){

			      webview.goForward();

			      backNum = backNum + 1;

			      }else{

			      Toast.makeText(GoodsDetailActivity.this, "不能再往前了！", Toast.LENGTH_SHORT).show();

			      }

			}
	});
    
   backone.setOnClickListener(new View.OnClickListener() {

	   @Override
		public void onClick(View v) {

		      // For example, with floor 1 and backNum 3, two back presses go through and the third
		      // shows the toast.
		      if(firstNum < backNum){

		      webview.goBack();

		      backNum = backNum - 1;

		      }else{

		      Toast.makeText(GoodsDetailActivity.this, "不能再往后了！", Toast.LENGTH_SHORT).show();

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
