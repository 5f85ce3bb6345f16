/*
 * Maps the active network to 0 (none or not connected), 1 (Wi-Fi) or 2 (any other connected type).
 * Callers compare against these numbers.
 */
package com.alrorio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	/**
	 * 当前网络状态: 0 无网络, 1 Wi-Fi, 2 移动网络 (其他已连接的类型也算 2).
	 */
	public static int getNetworkState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		return 2;
	}
}
