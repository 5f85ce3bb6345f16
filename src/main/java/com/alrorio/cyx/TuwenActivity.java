/*
 * Shows a fixed page in an embedded WebView and hands every link the user follows to Webview2 with
 * the tag "tuwen", so this screen only ever shows its start page. The start address is
 * HttpUrl.tuwen_url with a "sche" query taken from a string resource. The progress bar is hidden
 * once a page finishes, the back image finishes the activity, and onPause/onResume report to the
 * analytics agent.
 */
package com.alrorio.cyx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alrorio.cyzs.R;
import com.alrorio.util.HttpUrl;
import com.alrorio.util.MyWebView;
import com.alrorio.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

public class TuwenActivity extends Activity {
	private MyWebView webview;
	private ProgressBar progressBar = null;// 进度条
	private ImageView back = null;// 返回按钮

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview1);
		webview = (MyWebView) findViewById(R.id.webview1);
		back = (ImageView) findViewById(R.id.back);
		progressBar = (ProgressBar) findViewById(R.id.main_layout0);
        webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setJavaScriptEnabled(true);

		webview.setDrawingCacheEnabled(true);
		int type = NetworkUtils.getNetworkState(this);
		// 只在网络类型为 1 或 2 时加载
		if (type == 1 || type == 2) {
			webview.loadUrl(HttpUrl.tuwen_url + "?sche="+this.getResources().getString(R.string.alrorio));
		}
		// Called right after the load is requested, before any page has finished loading.
		webview.clearHistory();
		// 返回
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
        // 设置webview在app内跳转,而不是打开手机自带浏览器
        webview.setWebViewClient(new WebViewClient() {
		
                        @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                           String tag = "tuwen";
                        	Intent it = new Intent(TuwenActivity.this, Webview2.class);
                        	it.putExtra("url", url);
                        	it.putExtra("tag", tag);
                        	startActivity(it);
                           // Returning true stops the WebView from navigating, so the new address
                           // opens only in the new Webview2 screen. The tag "tuwen" matches none
                           // of the tags Webview2 styles, so that screen's bar keeps the layout's
                           // default background.
                           return true;
                    }

                @Override
                public void onPageFinished(WebView view, String url) {
                	super.onPageFinished(view, url);
                	progressBar.setVisibility(View.GONE);
                }
                
       });
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
