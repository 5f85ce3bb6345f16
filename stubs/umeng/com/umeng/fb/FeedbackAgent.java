// Stand-in for the Umeng feedback service, which is not rebuilt here: it opens no feedback screen
// and only logs the request under the tag "FeedbackAgent".
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
	private Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/**
	 * Umeng's version opens its feedback screen; this one only logs.
	 */
	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "startFeedbackActivity " + context.getClass().getSimpleName());
	}
}
