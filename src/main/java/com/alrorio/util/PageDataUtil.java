/*
 * Inflates one view for each category content layout, to be shown as pages in a fixed order.
 */
package com.alrorio.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alrorio.cyzs.R;

import java.util.ArrayList;
import java.util.List;

public class PageDataUtil {

	/**
	 * Builds a new list of eleven freshly inflated views on each call: index 0 is quanbu_content
	 * and index 10 is qita_content, so code that relies on positions needs this order kept.
	 */
	public static List<View> getJkJPageList(Context context) {
		List<View> pageList = new ArrayList<View>();
		pageList.add(createPage(context,R.layout.quanbu_content));
		pageList.add(createPage(context,R.layout.nvzhuang_content));
		pageList.add(createPage(context,R.layout.nanzhuang_content));
		pageList.add(createPage(context,R.layout.shuma_content));
		pageList.add(createPage(context,R.layout.jiaju_content));
		pageList.add(createPage(context,R.layout.muying_content));
		pageList.add(createPage(context,R.layout.peishi_content));
		pageList.add(createPage(context,R.layout.xiebao_content));
		pageList.add(createPage(context,R.layout.meizhuang_content));
		pageList.add(createPage(context,R.layout.meishi_content));
		pageList.add(createPage(context,R.layout.qita_content));
		return pageList;
	}
	
	private static View createPage(Context context,int layoutResId){
		// With a null parent the view is not attached, and the root element's layout_ attributes
		// get no layout params until the view is added to a container.
		return LayoutInflater.from(context).inflate(layoutResId, null);
	}
}
