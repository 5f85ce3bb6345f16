/*
 * Binds a list of FaxianBean records to rows built from faxian_list_item, one row per list entry.
 * getView either inflates a new row and caches its child views in a ViewHolder stored as the row's
 * tag, or takes that holder back from a recycled row. It then fills the row from the entry: a
 * shop-level image, three product images, three keyword labels, three desc texts, the info text
 * and a shop name that may be shortened. All images go through one ImageLoader built on the
 * application context, and the list is read on every call, so count and content follow the list
 * passed in.
 */
package com.alrorio.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrorio.cyzs.R;
import com.alrorio.entity.FaxianBean;
import com.alrorio.util.ImageLoader;

import java.util.List;

public class FaxianAdapter extends BaseAdapter {

	private Activity context = null;
	private List<FaxianBean> list = null;
	private ImageLoader imageLoader = null;
	/**
	 * Shared across getView calls and reassigned at the start of each one, so it only means the
	 * holder of the row being bound in the current call.
	 */
	ViewHolder viewHolder = null;
	static class ViewHolder {
		private ImageView img1 = null;
		private ImageView img2 = null;
		private ImageView img3 = null;
		private TextView shop_name = null;
		private TextView biaoqian1 = null;
		private TextView biaoqian2 = null;
		private TextView biaoqian3 = null;
		private TextView miaoshu = null;
		private TextView fuwu = null;
		private TextView fahuo = null;
		private TextView zhuying = null;
		private ImageView shop_level;
	}
	public FaxianAdapter(Activity context,List<FaxianBean> list) {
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
		// A null convertView means there is no row to recycle, so the layout is inflated and every
		// findViewById runs once here; recycled rows skip this and reuse the lookups cached in the
		// tag.
		if(convertView == null ){
			viewHolder = new ViewHolder();
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.faxian_list_item,null);
			viewHolder.shop_name = (TextView)convertView.findViewById(R.id.shop_name);
			viewHolder.biaoqian1 = (TextView)convertView.findViewById(R.id.biaoqian1);
			viewHolder.biaoqian2 = (TextView)convertView.findViewById(R.id.biaoqian2);
			viewHolder.biaoqian3 = (TextView)convertView.findViewById(R.id.biaoqian3);
			viewHolder.img1 = (ImageView)convertView.findViewById(R.id.img1);
			viewHolder.img2 = (ImageView)convertView.findViewById(R.id.img2);
			viewHolder.img3 = (ImageView)convertView.findViewById(R.id.img3);
			viewHolder.shop_level = (ImageView)convertView.findViewById(R.id.shop_level);
			viewHolder.miaoshu =(TextView)convertView.findViewById(R.id.miaoshu);
			viewHolder.fuwu =(TextView)convertView.findViewById(R.id.fuwu);
			viewHolder.fahuo =(TextView)convertView.findViewById(R.id.fahuo);
			viewHolder.zhuying =(TextView)convertView.findViewById(R.id.zhuying);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		imageLoader.DisplayImage(list.get(position).getShop_level(), context,viewHolder.shop_level,80);
		// Each product image URL gets "_220x220.jpg" appended. Each entry is expected to hold at
		// least three imgs, three keywords and three desc values, because indexes 0 to 2 are read
		// with no size check.
		imageLoader.DisplayImage(list.get(position).getImgs().get(0)+"_220x220.jpg", context,viewHolder.img1,200);
		imageLoader.DisplayImage(list.get(position).getImgs().get(1)+"_220x220.jpg", context,viewHolder.img2,200);
		imageLoader.DisplayImage(list.get(position).getImgs().get(2)+"_220x220.jpg", context,viewHolder.img3,200);
		viewHolder.biaoqian1.setText(list.get(position).getKeywords().get(0));
		viewHolder.biaoqian2.setText(list.get(position).getKeywords().get(1));
		viewHolder.biaoqian3.setText(list.get(position).getKeywords().get(2));
		viewHolder.zhuying.setText(list.get(position).getInfo());
		//店铺名称过长时截取前10位并加省略号
		String shop_name = list.get(position).getShop_name();
		// Only names longer than 11 characters are cut: a 12-character name shows its first 10
		// characters plus "..." (13 in total), while an 11-character name is shown unchanged.
		if(shop_name.length()>11){
			shop_name = shop_name.substring(0,10);
			viewHolder.shop_name.setText(shop_name+"...");
		}else{
			viewHolder.shop_name.setText(shop_name);
		}
		// Desc indexes 0, 1 and 2 fill miaoshu, fuwu and fahuo in that order.
		viewHolder.miaoshu.setText(list.get(position).getDesc().get(0));
		viewHolder.fuwu.setText(list.get(position).getDesc().get(1));
		viewHolder.fahuo.setText(list.get(position).getDesc().get(2));
		return convertView;
	}

}
