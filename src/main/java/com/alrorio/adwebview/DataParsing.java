/*
 * Turns one reply of the ad endpoint into an ADBean; the fetch is synchronous and runs on the
 * calling thread.
 */
package com.alrorio.adwebview;

import android.content.Context;

import com.alrorio.service.DataService;
import com.alrorio.util.HttpUrl;

import org.json.JSONObject;

public class DataParsing {

	/**
	 * Fetches HttpUrl.ad_url with the app id and reads its "title" and "link". A failed fetch or a
	 * missing key throws.
	 */
	public ADBean getAdBlinkData(Context context, String appId) throws Exception {
		// The app id is appended straight after HttpUrl.ad_url with no separator added here. The
		// reply bytes are decoded with the platform's default charset.
		byte[] data = DataService.getByteArrayDataFromServer(HttpUrl.ad_url + "app_id=" + appId);
		JSONObject object = new JSONObject(new String(data));
		return new ADBean(object.getString("title"), object.getString("link"));
	}
}
