/*
 * Shows the first-level grid for the category whose pid arrives in the starting Intent. A worker
 * thread fetches the step-one data for that pid into all and then messages mHandler. On the UI
 * thread, the handler fills the grid, marks the remembered item as selected, and loads the header
 * image. Tapping an item moves the selection mark, then opens ShouyeStepTwo with the item id, the
 * pid and the tapped position.
 */
package com.alrorio.cyx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alrorio.adapter.GridviewAdapter;
import com.alrorio.cyzs.R;
import com.alrorio.entity.ShouyeBean;
import com.alrorio.entity.StepallBean;
import com.alrorio.entity.SteponeBean;
import com.alrorio.service.Source;
import com.alrorio.util.HttpUrl;
import com.alrorio.util.ImageLoader;
import com.alrorio.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 淘宝 衣服类型 （材质） 一级界面 （首页、分类、搜索）
 */
public class ShouyeStepOne extends Activity{
	private ImageView img = null;
	private ImageView back = null;
	private GridView mGridView = null;
	private Intent it;
	private GridviewAdapter mAdapter;
	private List<SteponeBean> list = null;
	private ShouyeBean bean = null;
	private String pid;
	/**
	 * Position of the item currently marked selected (flag 0); it starts at the first item.
	 */
	private int catFlag= 0;
	private StepallBean all;
	private ImageLoader imageLoader ;
	
	private Handler mHandler  = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				list = all.getList();
				bean = all.getBean();
				// A flag of 0 marks the selected item. Before any tap, catFlag is 0, so the first
				// item is marked.
				list.get(catFlag).setFlag(0);
				mAdapter = new GridviewAdapter(ShouyeStepOne.this, list);
				mGridView.setAdapter(mAdapter);
				mGridView.setSelector(R.drawable.touming1);
				// Loads the header picture into img with size 350 and shows the stub390 drawable
				// as the placeholder.
				imageLoader.DisplayImage(bean.getPic(), ShouyeStepOne.this, img, 350, R.drawable.stub390);
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shouye_stepone);
		initView();
		loadData();
		allClickListener();
	}

	/*****************点击事件 **************************/
	private void allClickListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long arg3) {
				String id = list.get(position).getNum_iid();
				// Moves the selection mark: the old item gets flag 1 and the tapped item flag 0.
				// For example, going from 0 to a tap on 3 leaves item 0 at 1, item 3 at 0 and
				// catFlag at 3.
				list.get(catFlag).setFlag(1);
				list.get(position).setFlag(0);
				catFlag = position;
				
				Intent it = new Intent(ShouyeStepOne.this,ShouyeStepTwo.class);
				it.putExtra("id", id);
				it.putExtra("pid", pid);
				it.putExtra("position", catFlag);
				startActivity(it);
				// Redraws the grid after the new activity is started, so the moved mark shows on
				// return.
				mAdapter.notifyDataSetChanged();
			}
		});
		
	}

	/************加载控件************************/
	private void initView() {
		imageLoader = new  ImageLoader(this);
		img = (ImageView) findViewById(R.id.imgeview1);
		back = (ImageView) findViewById(R.id.back);
		mGridView = (GridView) findViewById(R.id.gridview);
	}
	
	/***************加载数据 *****************/
	private void loadData() {
		 it = getIntent();
		 pid = it.getStringExtra("pid");
		 int state = NetworkUtils.getNetworkState(ShouyeStepOne.this);
		 // Only network states 1 and 2 trigger the request; otherwise the grid stays empty.
		 if (state == 1 || state == 2) {
			  Thread thread = new Thread() {
				public void run() {
					  try {
							all = Source.getStepone(HttpUrl.stepone_url+pid);
							Message msg = new Message();
							msg.what = 0;
							mHandler.sendMessage(msg);
						} catch (Exception e) {
							// A failed fetch is only logged: no message is sent, so the grid and
							// the header image stay empty.
							e.printStackTrace();
						}
				};
				 };
			 thread.start();
		 }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		/**
		 * 友盟分析报告
		 */
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		/**
		 * 友盟分析报告
		 */
		MobclickAgent.onResume(this);
	}
	
}
