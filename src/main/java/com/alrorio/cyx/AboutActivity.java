/*
 * Shows the app name, a space and the version name from Source.getVerName in a single TextView
 * built in code, with no layout file.
 */
package com.alrorio.cyx;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alrorio.cyzs.R;
import com.alrorio.service.Source;

/**
 * 软件介绍：应用名称和版本号。
 */
public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getString(R.string.app_name) + " " + Source.getVerName(this));
		setContentView(text);
	}
}
