/*
 * Third-level browser screen: it loads the "url" extra and colours its header bar from the
 * optional "tag" extra, which TuwenActivity sets to "tuwen" and Webview1 leaves out. Only "zyz",
 * "shishang" and "faxian" change the bar; any other tag, or none, keeps the layout's default.
 * Links followed inside the page go on to GoodsDetailActivity rather than loading here, and the
 * progress bar tracks page start and finish.
 */
package com.alrorio.cyx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alrorio.cyzs.R;
import com.alrorio.util.MyWebView;
import com.alrorio.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public class Webview2 extends Activity {
	private MyWebView webview;
	private ProgressBar progressBar1 = null;// 进度条
	private ImageView back = null;// 返回按钮
	private RelativeLayout bar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview1);

		back = (ImageView) findViewById(R.id.back);
		bar = (RelativeLayout) findViewById(R.id.linearLayout);
		// In the shared webview1 layout, the progress bar is looked up by id main_layout0, while
		// Webview1 uses progressBar1.
		progressBar1 = (ProgressBar) findViewById(R.id.main_layout0);
		webview = (MyWebView) findViewById(R.id.webview1);
		
		Intent it = this.getIntent();
		String url = it.getStringExtra("url");
		String tag = it.getStringExtra("tag");
		// Calling equals on the literal means a missing tag, which arrives as null, falls through
		// every branch instead of throwing.
		if ("zyz".equals(tag)) {
			bar.setBackgroundResource(R.drawable.zhaoyizhaobar);
		} else if ("shishang".equals(tag)) {
			bar.setBackgroundResource(R.drawable.shishangbar);
		} else if ("faxian".equals(tag)) {
			bar.setBackgroundResource(R.drawable.faxianbar);
		}

		int type = NetworkUtils.getNetworkState(this);
		// 只在网络类型为 1 或 2 时加载
		if (type == 1
				|| type == 2) {
			System.out.println("url======>" + url);
			webview.loadUrl(url);

		}
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setDrawingCacheEnabled(true);
		webview.canGoBackOrForward(10);
		webview.clearHistory();

		// 返回
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
		allListener();
	}

	private void allListener() {
		// 设置webview在app内跳转,而不是打开手机自带浏览器
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar1.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				progressBar1.setVisibility(View.VISIBLE);

				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				// Returning true keeps the WebView from following the link; the address goes only
				// to GoodsDetailActivity, under the same "url" key the tab screen uses.
				Intent it = new Intent(Webview2.this , GoodsDetailActivity.class);
				it.putExtra("url", url);
				startActivity(it);
				return true;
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
