/*
 * Saves the display width in pixels under "width" in the private "info" preferences, then starts
 * MainActivity and finishes, so Back does not return here.
 */
package com.alrorio.cyx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动页：记下屏幕宽度（MainActivity 从 "info" 里读 "width"），然后进入主界面。
 */
public class Welcome extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// commit writes synchronously, so the value is stored before MainActivity starts.
		getSharedPreferences("info", Context.MODE_PRIVATE).edit().putInt("width", width).commit();
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
