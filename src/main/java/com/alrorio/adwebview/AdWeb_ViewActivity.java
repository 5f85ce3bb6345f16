/*
 * Shows a web page full screen under a title bar with a back button. Both the title text and the
 * address come from the starting Intent's extras.
 */
package com.alrorio.adwebview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrorio.cyzs.R;
import com.alrorio.util.MyWebView;

/**
 * 广告页：标题取 "titleContent"，加载 "url"。
 */
public class AdWeb_ViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be turned off before setContentView, or the framework rejects the
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview1);
		MyWebView webview = (MyWebView) findViewById(R.id.webview1);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("titleContent"));
		// JavaScript is enabled before loadUrl so the page's scripts run on the first load.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(getIntent().getStringExtra("url"));
		((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back only closes this activity, returning to whichever screen started it.
				finish();
			}
		});
	}
}
