/*
 * Lays out Shouye3Bean rows from shouye_list_item, where each row holds up to three sub-items
 * shown in slots lv1 to lv3 with images img1 to img3. The is_end value given to the constructor
 * picks the mode. With "0", every row shows all three slots and loads three images. Any other
 * value, null included, shows only as many slots as the row's inner list holds. Tapping a slot
 * starts ShouyeStepOne with that sub-item's pid as the "pid" extra. Rows are recycled through a
 * ViewHolder stored in the row's tag.
 */
package com.alrorio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrorio.cyx.ShouyeStepOne;
import com.alrorio.cyzs.R;
import com.alrorio.entity.Shouye3Bean;
import com.alrorio.entity.ShouyeBean;
import com.alrorio.util.ImageLoader;

import java.util.List;

public class ShouyeAdapter extends BaseAdapter {

	/**传回来的数据的条数相关*/
	private String is_end;//是否是最后一次加载，1是，0否
	
	/**数据源*/
	List<Shouye3Bean> list;
	
	/**上下文*/
	private Activity context;
	
	/**图片加载*/
	private ImageLoader imageLoader;

	/**ViewHolder*/
	ViewHolder viewHolder = null;
	
	static class ViewHolder {
		private LinearLayout lv1 = null;
		private LinearLayout lv2 = null;
		private LinearLayout lv3 = null;
		private ImageView img1 = null;
		private ImageView img2 = null;
		private ImageView img3 = null;

	}
	/**
	 * is_end is compared only against "0" through "0".equals, so a null value falls into the
	 * variable-size branch and does not throw.
	 */
	public ShouyeAdapter(Activity context, List<Shouye3Bean> list,String is_end) {
		this.context = context;
		this.list = list;
		this.is_end = is_end;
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
		 if(convertView == null){
			 convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shouye_list_item,null);
			 viewHolder = new ViewHolder();
			 viewHolder.lv1 = (LinearLayout)convertView.findViewById(R.id.lv1);
			 viewHolder.lv2 = (LinearLayout)convertView.findViewById(R.id.lv2); 
			 viewHolder.lv3 = (LinearLayout)convertView.findViewById(R.id.lv3);
			 viewHolder.img1 = (ImageView)convertView.findViewById(R.id.img1);
			 viewHolder.img2 = (ImageView)convertView.findViewById(R.id.img2);
			 viewHolder.img3 = (ImageView)convertView.findViewById(R.id.img3);
			 convertView.setTag(viewHolder);
		 }else{
			 viewHolder = (ViewHolder) convertView.getTag();
		 }
		 // In this mode each row's inner list needs at least three entries, because indexes 0 to 2
		 // are read without a size check.
		 if("0".equals(is_end)){
				viewHolder.lv2.setVisibility(View.VISIBLE); viewHolder.lv3.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(list.get(position).getList().get(0).getPic(),context, viewHolder.img1, 250,R.drawable.stub_shouye);
				imageLoader.DisplayImage(list.get(position).getList().get(1).getPic(),context, viewHolder.img2,250,R.drawable.stub_shouye);
				imageLoader.DisplayImage(list.get(position).getList().get(2).getPic(),context, viewHolder.img3,250,R.drawable.stub_shouye);
			}else{
				// A recycled row may have hidden slots: all three show again, then the one- and
				// two-item cases hide theirs, so rows with one item show just lv1.
				viewHolder.lv2.setVisibility(View.VISIBLE); viewHolder.lv3.setVisibility(View.VISIBLE);
				if(list.get(position).getList().size() == 1){
		 			 viewHolder.lv2.setVisibility(View.GONE);
				     viewHolder.lv3.setVisibility(View.GONE);
				}else if(list.get(position).getList().size() == 2){
					 viewHolder.lv3.setVisibility(View.GONE);
				}
					// 按条数由多到少依次加载图片
					switch (list.get(position).getList().size()) {
					// The cases fall through on purpose. Size 3 loads img3, then img2, then img1.
					// Size 2 starts at img2. Size 1 loads only img1. Any other size loads nothing,
					// so a recycled row keeps the images it showed before.
					case 3:
						imageLoader.DisplayImage(list.get(position).getList().get(2).getPic(),context, viewHolder.img3,250,R.drawable.stub_shouye);
					case 2:
						imageLoader.DisplayImage(list.get(position).getList().get(1).getPic(),context, viewHolder.img2,250,R.drawable.stub_shouye);
					case 1:
						imageLoader.DisplayImage(list.get(position).getList().get(0).getPic(),context, viewHolder.img1,250,R.drawable.stub_shouye);
						break;
					}
		}
		// The listeners are replaced on every bind and capture this call's position, so a recycled
		// row opens its current item. The list is read when the click happens, not when the row is
		// bound.
		viewHolder.lv1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The first slot always opens the row's sub-item at index 0, and lv2 and lv3 below
				// use indexes 1 and 2.
				String pid = list.get(position).getList().get(0).getPid();
				Intent it = new Intent(context,ShouyeStepOne.class);
				it.putExtra("pid", pid);
				context.startActivity(it);
			}
		});
		// This listener is attached even when lv2 is GONE. A GONE view gets no clicks, so a row
		// with one item never reads index 1.
		viewHolder.lv2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String pid = list.get(position).getList().get(1).getPid();
				Intent it = new Intent(context,ShouyeStepOne.class);
				it.putExtra("pid", pid);
				context.startActivity(it);
			}
		});
		viewHolder.lv3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String pid = list.get(position).getList().get(2).getPid();
				Intent it = new Intent(context,ShouyeStepOne.class);
				it.putExtra("pid", pid);
				context.startActivity(it);
			}
		});
		return convertView;
	}
}
