/*
 * Second-level browser screen: it loads the address passed in the "url" extra, such as the
 * app-list page built by TabWodeActivity, and shows it without a title bar. Any link the page
 * follows opens in a new Webview2 instead of this view, so this screen keeps showing its first
 * page. The progress bar is shown when a page starts and hidden when it finishes, and the back
 * image finishes the activity.
 */
package com.alrorio.cyx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrorio.cyzs.R;
import com.alrorio.util.MyWebView;
import com.alrorio.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

public class Webview1 extends Activity {
	private MyWebView webview;
	private Activity activity;
	private int backNum = 0;
	private int firstNum = 0;
	private TextView textview;
	private ImageView back;
	private ImageView refresh;
	private ProgressBar progressBar1 = null;//进度条
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview1);
		webview = (MyWebView) findViewById(R.id.webview1);
		textview = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.back);
		
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setDrawingCacheEnabled(true);
		webview.canGoBackOrForward(10);
		Intent it = getIntent();
		String url = it.getStringExtra("url");
		
		
		int type = NetworkUtils.getNetworkState(this);
		// 只在网络类型为 1 或 2 时加载
		if (type == 1 || type == 2) {
			webview.loadUrl(url);
		}
		webview.clearHistory();
		allListener();
	}

	private void allListener() {
		webview.setWebViewClient(new WebViewClient() {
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
			public boolean shouldOverrideUrlLoading(WebView view,
					String url) {
				// No "tag" extra is set, so Webview2 keeps its default bar background; returning
				// true tells the WebView not to load the address itself.
				Intent it = new Intent(Webview1.this, Webview2.class);
				it.putExtra("url", url);
				startActivity(it);
				return true;
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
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
	/**
	 * Created during construction on the UI thread, so it is bound to the main looper; each
	 * message it receives copies backNum into firstNum.
	 */
	Handler handlerSleep = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			firstNum = backNum;
		}
	};

	
}
