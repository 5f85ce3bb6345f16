/*
 * Binds ProductBean items to product_list_item cells: a picture loaded by the adapter's own
 * ImageLoader, the title, and three price texts. A cell is inflated only when no recycled view is
 * offered; otherwise the ViewHolder in its tag is reused. All five views are rebound each time, so
 * a recycled cell never keeps the old product's text.
 */
package com.alrorio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrorio.cyzs.R;
import com.alrorio.entity.ProductBean;
import com.alrorio.util.ImageLoader;

import java.util.List;

/**
 * 二级界面下方的商品格子：图片、标题、现价、原价和折扣。
 */
public class productAdapter1 extends BaseAdapter {

	List<ProductBean> list = null;
	Activity context = null;
	public ImageLoader imageLoader = null;

	public productAdapter1(Activity context, List<ProductBean> list) {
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
			convertView = View.inflate(context, R.layout.product_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.img = (ImageView) convertView.findViewById(R.id.iv_img1);
			viewHolder.miaoshu = (TextView) convertView.findViewById(R.id.miaoshu1);
			viewHolder.nowprice = (TextView) convertView.findViewById(R.id.nowprice1);
			viewHolder.oldprice = (TextView) convertView.findViewById(R.id.oldprice1);
			viewHolder.zhekou = (TextView) convertView.findViewById(R.id.zhekou1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The loader halves the picture while both sides stay at least 150 pixels, so a 600 by 400
		// source is decoded at 300 by 200.
		imageLoader.DisplayImage(list.get(position).getPic_url(), context, viewHolder.img, 150);
		viewHolder.miaoshu.setText(list.get(position).getTitle());
		viewHolder.nowprice.setText(list.get(position).getNow_price());//新价格
		// The current price is shown exactly as received. The original price gets a 元 suffix and
		// the discount a 折 suffix, so a discount of "7.5" reads 7.5折.
		viewHolder.oldprice.setText(list.get(position).getOrigin_price() + "元");//旧价格
		viewHolder.zhekou.setText(list.get(position).getDiscount() + "折");
		return convertView;
	}

	static class ViewHolder {
		private ImageView img = null;  //商品图片
		private TextView miaoshu = null; //描述
		private TextView nowprice = null; //现价
		private TextView oldprice = null; //原价
		private TextView zhekou = null;  //折扣
	}
}
