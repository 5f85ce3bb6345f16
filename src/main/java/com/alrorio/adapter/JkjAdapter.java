/*
 * Binds JkjBean product entries to rows built from product_list_item, showing a picture, title,
 * current price, original price with "元", a discount with "折" and a love count followed by the
 * fixed text "人喜欢". Rows are recycled through a ViewHolder kept in each row's tag, so the view
 * lookups run only when a row is first inflated. Pictures load through one ImageLoader built on
 * the application context.
 */
package com.alrorio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrorio.cyzs.R;
import com.alrorio.entity.JkjBean;
import com.alrorio.util.ImageLoader;

import java.util.List;

public class JkjAdapter extends BaseAdapter {

	List<JkjBean> list = null;
	Activity context = null;
	int is_end = 0;
	public ImageLoader imageLoader = null;

	public JkjAdapter(Activity context, List<JkjBean> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Kept local, so each call works only with the holder of the row it binds.
		ViewHolder viewHolder = null;
		// Inflate and look up the child views only for a brand-new row, and store the holder as
		// its tag so a recycled row gets it back in the else branch.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.product_list_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.img = (ImageView) convertView.findViewById(R.id.iv_img1);
			viewHolder.miaoshu = (TextView) convertView
					.findViewById(R.id.miaoshu1);
			viewHolder.nowprice = (TextView) convertView
					.findViewById(R.id.nowprice1);
			viewHolder.zhekou = (TextView) convertView
					.findViewById(R.id.zhekou1);
			viewHolder.oldprice = (TextView) convertView
					.findViewById(R.id.oldprice1);
			viewHolder.number = (TextView) convertView.findViewById(R.id.number);
			viewHolder.goumai = (TextView) convertView.findViewById(R.id.getorlove);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		imageLoader.DisplayImage(list.get(position).getPic_url(), context,viewHolder.img,150);

		viewHolder.miaoshu.setText(list.get(position).getTitle());
		viewHolder.nowprice.setText(list.get(position).getNow_price());//新价格
		viewHolder.oldprice.setText(list.get(position).getOrigin_price() + "元");//旧价格
		String zhekou = list.get(position).getDiscount();
		//判断 如果没有小数点 自动添加“.0”
		if(zhekou.length()==1){
			viewHolder.zhekou.setText(zhekou + ".0折");
		}else{
			viewHolder.zhekou.setText(zhekou + "折");
		}
			// The count and the fixed label are set on every bind, so a recycled row never keeps
			// the text of its previous item.
			viewHolder.number.setText(list.get(position).getTotal_love_number());
			viewHolder.goumai.setText("人喜欢");
		return convertView;
	}

	/**
	 * Holds the child views looked up once per inflated row, so binding a recycled row needs no
	 * findViewById calls.
	 */
	static class ViewHolder {
		private ImageView img = null;  //商品图片
		private TextView miaoshu = null; //描述
		private TextView nowprice = null; //现价
		private TextView oldprice = null; //原价
		private TextView zhekou = null;  //折扣
		private TextView number = null;
		private TextView goumai = null;
	}
}
