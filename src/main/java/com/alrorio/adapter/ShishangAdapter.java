/*
 * Binds ShishangBean rows to shishang_list_item: a title, a time, and three fixed picture slots
 * filled in order from the bean's image list. Views are recycled through a ViewHolder kept in the
 * tag, and pictures are fetched by the adapter's own ImageLoader.
 */
package com.alrorio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrorio.cyzs.R;
import com.alrorio.entity.ShishangBean;
import com.alrorio.util.ImageLoader;

import java.util.List;

/**
 * 时尚列表：标题、时间和至多三张图片，没有的图片位置隐藏。
 */
public class ShishangAdapter extends BaseAdapter {

	List<ShishangBean> list = null;
	Activity context = null;
	public ImageLoader imageLoader = null;

	public ShishangAdapter(Activity context, List<ShishangBean> list) {
		this.context = context;
		this.list = list;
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
			convertView = View.inflate(context, R.layout.shishang_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			// The slots are kept as an array so getView can fill them by index. A bean with more
			// than three URLs shows only its first three.
			viewHolder.imgs = new ImageView[] {
					(ImageView) convertView.findViewById(R.id.img1),
					(ImageView) convertView.findViewById(R.id.img2),
					(ImageView) convertView.findViewById(R.id.img3) };
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(list.get(position).getTitle());
		viewHolder.time.setText(list.get(position).getTime());
		List<String> imgs = list.get(position).getImgs();
		// Visibility is set on every slot each time, because a recycled row may have hidden a slot
		// for an earlier bean. With two URLs, slots 0 and 1 are shown and loaded, and slot 2 is
		// set to GONE so it takes no space.
		for (int i = 0; i < viewHolder.imgs.length; i++) {
			if (i < imgs.size()) {
				viewHolder.imgs[i].setVisibility(View.VISIBLE);
				// 200 is the size below which the loader stops halving either side while decoding.
				imageLoader.DisplayImage(imgs.get(i), context, viewHolder.imgs[i], 200);
			} else {
				viewHolder.imgs[i].setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	static class ViewHolder {
		private TextView title = null;
		private TextView time = null;
		private ImageView[] imgs = null;
	}
}
