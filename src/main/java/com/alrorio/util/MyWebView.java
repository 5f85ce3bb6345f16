/*
 * Adds only the constructor the layout inflater calls, so this view is created from layout files.
 */
package com.alrorio.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 布局文件中使用的WebView.
 */
public class MyWebView extends WebView {

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
