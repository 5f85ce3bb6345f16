/*
 * Shows the zhuti layout and wires three of its views to open ShishangActivity, FaxianActivity and
 * TuwenActivity, one per tap.
 */
package com.alrorio.cyx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrorio.cyzs.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 主题页：时尚频道、商品频道和星店三个入口。
 */
public class TabZhutiActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuti);
		open(R.id.shishang, ShishangActivity.class);
		open(R.id.faxian, FaxianActivity.class);
		open(R.id.tuwen, TuwenActivity.class);
	}

	/**
	 * cls is final so the anonymous listener can capture it and start it on each tap.
	 */
	private void open(int id, final Class<?> cls) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TabZhutiActivity.this, cls));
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
