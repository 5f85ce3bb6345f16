/*
 * Shows SteponeBean items as grid cells built from grid_item, each with its picture loaded through
 * an ImageLoader and a background chosen by the item's flag. Cells are never recycled, and the img
 * and rl fields only hold the views of the cell built in the latest getView call.
 */
package com.alrorio.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alrorio.cyzs.R;
import com.alrorio.entity.SteponeBean;
import com.alrorio.util.ImageLoader;

import java.util.List;

public class GridviewAdapter extends BaseAdapter {

	private Activity context = null;
	private List<SteponeBean> list = null;
	private ImageView img = null;
	private RelativeLayout rl = null;
	private ImageLoader imageLoader = null;
	public GridviewAdapter(Activity context,List<SteponeBean> list) {
		this.context = context;
		this.list = list;
		imageLoader = new ImageLoader(context);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a fresh cell and looks up its views
		// again.
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_item,null);
		img = (ImageView)view.findViewById(R.id.imge1);
		rl = (RelativeLayout)view.findViewById(R.id.rl);
		imageLoader.DisplayImage(list.get(position).getPic(), context, img,200);
		System.out.println(position+"====>"+list.get(position).getFlag());
		// A flag of 0 gives the kuang background, and any other value gives touming1, so every
		// cell gets one of the two backgrounds.
		if(list.get(position).getFlag() == 0){
			rl.setBackgroundResource(R.drawable.kuang);
		}else{
			rl.setBackgroundResource(R.drawable.touming1);
		}
		return view;
	}

}
