/*
 * Feeds a grid with CaidanBean cells, each showing the bean's picture and title. getView inflates
 * caidan_item only when no recycled view is offered. It keeps the two child views in a ViewHolder
 * stored as the view's tag, so later calls skip findViewById.
 */
package com.alrorio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrorio.cyzs.R;
import com.alrorio.entity.CaidanBean;
import com.alrorio.util.ImageLoader;

import java.util.List;

/**
 * 找衣找分类格子：每格一张图片和标题。
 */
public class CaidanAdapter extends BaseAdapter {

	List<CaidanBean> list = null;
	Activity context = null;
	public ImageLoader imageLoader = null;

	public CaidanAdapter(Activity context, List<CaidanBean> list) {
		this.context = context;
		this.list = list;
		// Each adapter builds its own ImageLoader on the application context, so its cache and its
		// three worker threads belong to this adapter alone.
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.caidan_item, null);
			viewHolder = new ViewHolder();
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img1);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A recycled cell may show the previous picture until the loader replaces it. The loader
		// halves the picture only while both sides stay at least 150 pixels.
		imageLoader.DisplayImage(list.get(position).getPic_url(), context, viewHolder.img, 150);
		viewHolder.title.setText(list.get(position).getTitle());
		return convertView;
	}

	static class ViewHolder {
		private ImageView img = null;
		private TextView title = null;
	}
}
