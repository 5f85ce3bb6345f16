/*
 * Handles broadcasts from the Baidu push service. Only a notification click leads to action: it
 * parses the JSON custom content attached to the notification and starts a screen chosen by the
 * numeric "tag" field in that content.
 */
package com.alrorio.baidupush;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alrorio.cyx.GoodsDetailActivity;
import com.alrorio.cyx.Welcome;
import com.alrorio.util.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {
	
	public static final String TAG = PushMessageReceiver.class.getSimpleName();
	AlertDialog.Builder builder;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.MESSAGE")) {

			String message = intent.getExtras().getString("message_string");

		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.RECEIVE")) {
			String response_string = intent.getStringExtra("method");
			int error_code = intent.getIntExtra("error_msg", 0);
			String content = new String(
					intent.getByteArrayExtra("content"));
			
		}else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.notification.CLICK")) {
			
			// The custom content is a JSON string whose "tag" field picks the target screen. If
			// the JSON cannot be parsed, the exception is only logged and no screen opens.
			String customContentString = intent
					.getExtras()
					.getString("extra_extra_custom_content");
			
			try {
				JSONObject customJson = new JSONObject(customContentString);
				String tag = customJson.getString("tag");

				Intent aIntent = new Intent();
				// NEW_TASK is required because the activity is started from a receiver context,
				// not from an activity.
				aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				// Tag "1" opens Welcome. Tag "2" opens GoodsDetailActivity on HttpUrl.push_url.
				// Any other number returns before startActivity, so the click opens nothing.
				switch (Integer.parseInt(tag)) {
				case 1:
					aIntent.setClass(context, Welcome.class);
					break;
				case 2:					
					aIntent.setClass(context, GoodsDetailActivity.class);

					aIntent.putExtra("url", HttpUrl.push_url);
					
					break;
				default:
					// 其他 tag 没有对应的页面
					return;
				}
				context.startActivity(aIntent);
				
			} catch (JSONException e) {
				Log.d(TAG, "parse message as json exception " + e);
			}
			
		}

	}
}
