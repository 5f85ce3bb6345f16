/*
 * Shows one fixed message asking the user to check the network settings, in a TextView built in
 * code with no layout or actions.
 */
package com.alrorio.cyx;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 加载失败时打开的页面：提示无法连接网络。
 */
public class CannotConnectInternetActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("无法连接网络，请检查网络设置");
		setContentView(text);
	}
}
