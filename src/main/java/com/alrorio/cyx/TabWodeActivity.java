/*
 * Tab screen hub: onCreate inflates the layout, initView looks up each tile, and allClickListener
 * then wires the tiles. initView must run first, or every setOnClickListener call would hit a null
 * field. Page tiles pass a hard-coded address to another activity through the "url" extra and
 * leave loading to that screen. The other tiles start the feedback screen, clear the WebView cache
 * directory in place, or open AboutActivity. Back is intercepted to confirm leaving, and
 * onPause/onResume report this screen to the analytics agent.
 */
package com.alrorio.cyx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CacheManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alrorio.cyzs.R;
import com.alrorio.service.Source;
import com.alrorio.util.HttpUrl;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.io.File;

/**
 * Tab screen of entry tiles. Most tiles open GoodsDetailActivity with the page to show in the
 * "url" extra. The others open Webview1, the feedback screen or AboutActivity.
 */
public class TabWodeActivity extends Activity {

	private ImageView gouwu = null;// 购物车
	private ImageView dingdan = null;// 已买到商品
	private ImageView wuliu = null;// 物流
	private ImageView shoucang = null;// 我的收藏
	private ImageView gengduo = null;// 应用推荐
	private ImageView fankui = null;// 意见反馈
	private ImageView about = null;// 软件介绍
	private ImageView clean = null;// 清除本地图片缓存
	/**
	 * The tile that opens the account home page; it is a layout group rather than an image, so its
	 * cast differs from the other tiles.
	 */
	private RelativeLayout mytaobao = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wode);
		initView();
		allClickListener();
	}

	/**
	 * Each cast assumes the view with that id in R.layout.wode has the matching type; a mismatch
	 * throws ClassCastException while the screen is being created.
	 */
	private void initView() {
		mytaobao = (RelativeLayout) findViewById(R.id.mytaobao);
		gouwu = (ImageView) findViewById(R.id.gouwu);
		dingdan = (ImageView) findViewById(R.id.dingdan);
		wuliu = (ImageView) findViewById(R.id.wuliu);
		shoucang = (ImageView) findViewById(R.id.shoucang);
		gengduo = (ImageView) findViewById(R.id.gengduo);
		fankui = (ImageView) findViewById(R.id.fankui);
		clean = (ImageView) findViewById(R.id.clean);
		about = (ImageView) findViewById(R.id.about);
	}

	private void allClickListener() {
		// 购物车
		gouwu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
							// The address travels only in the "url" extra; this screen never loads
							// pages itself, so every page tile follows this same pattern.
							Intent it = new Intent(TabWodeActivity.this,
									GoodsDetailActivity.class);
							String  url = "http://h5.m.taobao.com/awp/base/cart.htm?pds=gotocart%23h%23mytb#!/awp/base/cart.htm";
							it.putExtra("url",url);
							startActivity(it);
			}
		});

		// 物流
		wuliu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String  url = "http://h5.m.taobao.com/my/index.htm#!orderList-5/-Z1";
				Intent it = new Intent(TabWodeActivity.this,
						GoodsDetailActivity.class);

				it.putExtra("url",url);
				startActivity(it);
			}
		});

		// 已买到商品
		dingdan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "http://h5.m.taobao.com/my/index.htm#!orderList-4/-Z1";

				Intent it = new Intent(TabWodeActivity.this,
						GoodsDetailActivity.class);
				it.putExtra("url",url);
				startActivity(it);
			}
		});

		// 我的收藏
		shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "http://h5.m.taobao.com/fav/index.htm?#!goods/queryColGood-1";
				Intent it = new Intent(TabWodeActivity.this,
						GoodsDetailActivity.class);
				it.putExtra("url",url);
				startActivity(it);
			}
		});

		// 我的淘宝
		mytaobao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "http://h5.m.taobao.com/my/index.htm#!myTaobao";
				Intent it = new Intent(TabWodeActivity.this,
						GoodsDetailActivity.class);
				it.putExtra("url",url);
				startActivity(it);
			}
		});

		// 应用推荐
		gengduo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The address is rebuilt on each tap from the device's ANDROID_ID, the app version
				// name and the channel string resource, giving a query of the form
				// app_id=<appid>&app_oid=<id>&app_version=<name>&app_channel=<channel>.
				String oid = Settings.Secure.getString(getContentResolver(),
						Settings.Secure.ANDROID_ID);
				String version = Source.getVerName(getApplicationContext());

				String gdurl = "http://apps.example/yunying/applist.php?app_id=" + HttpUrl.appid
						+ "&app_oid=" + oid + "&app_version=" + version + "&app_channel=" + getResources().getString(R.string.channel);

				// Same "url" extra key as the other tiles, but the target is Webview1.
				Intent it = new Intent(TabWodeActivity.this,
						Webview1.class);
				it.putExtra("url",gdurl);
				startActivity(it);
			}
		});

		// 意见反馈
		fankui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new FeedbackAgent is created on each tap, and the analytics event is logged
				// after the feedback screen is started, under event id "set" with label
				// "feedBack".
				FeedbackAgent agent = new FeedbackAgent(TabWodeActivity.this);
				agent.startFeedbackActivity();
				MobclickAgent.onEvent(TabWodeActivity.this, "set", "feedBack");
			}
		});

		// 清除缓存
		clean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(TabWodeActivity.this, "正在清除...", Toast.LENGTH_LONG)
						.show();
				// The loop deletes only the direct children of the cache directory and then the
				// directory itself. File.delete removes a directory only when it is empty, and it
				// reports failure by returning false. That result is not checked, so the second
				// toast appears either way.
				File file = CacheManager.getCacheFileBaseDir();
				if (file != null && file.exists() && file.isDirectory()) {
					for (File item : file.listFiles()) {
						item.delete();
					}
					file.delete();
				}
				Toast.makeText(TabWodeActivity.this, "清除成功！",
						Toast.LENGTH_LONG).show();
			}
		});

		// 软件介绍
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(TabWodeActivity.this,
						AboutActivity.class);
				startActivity(it);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns true so the default handling, which would finish the activity, does not
		// run; the dialog decides instead.
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(TabWodeActivity.this)
					.setTitle("温馨提示")
					.setMessage("您确定要退出本程序吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Confirming ends the whole process at once rather than finishing this
							// activity, so every other activity in the process goes too, and no
							// further lifecycle callbacks run.
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
		} else {
			// Every other key keeps the platform's default handling and its return value.
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
