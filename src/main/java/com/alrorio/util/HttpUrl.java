/*
 * Holds the app's server endpoints as public static strings that other classes read and finish by
 * string concatenation; nothing here builds or sends a request.
 */
package com.alrorio.util;

public class HttpUrl {
	/**
	 * Ends with page=, so a caller appends the page number; stepone_url and steptwo_url below
	 * likewise end with pid= and id= and expect an id.
	 */
	public static String shouye_url="http://app.api.deals.example/newapps/show/api/index.php?model=index&page=";//首页接口
	
	public static String stepone_url="http://app.api.deals.example/newapps/show/api/index.php?model=index_data&pid=";//一级内容详情接口
	
	public static String steptwo_url="http://cloud.deals.example/items/dbck.php?id=";//二级详情接口
	
	public static String shishang_url="http://app.api.deals.example/newapps/show/api/index.php?model=shishang_list&page=";//时尚频道
	
	/**
	 * The ping URLs fix page=1 and end with id= (or nid= for zyz_pingurl), so only an id is
	 * appended; their app_id value is written into the literal, not read from appid.
	 */
	public static String shishang_pingurl="http://app.api.deals.example/newapps/show/web/data_list.php?model=shishang&sche=alrorio&app_id=YOUR_APP_ID&page=1&id=";
	
	public static String faxian_url="http://app.api.deals.example/newapps/show/api/index.php?model=shop_list&page=";//商品频道
	
	public static String faxian_pingurl="http://app.api.deals.example/newapps/show/web/data_list.php?model=shop&sche=alrorio&app_id=YOUR_APP_ID&page=1&id=";
	
	public static String tuwen_url="http://testapp.deals.example/webapps/show/web/dress.php?sche=alrorio&app_id=YOUR_APP_ID";//星店
	
	public static String zyz_url="http://app.api.deals.example/newapps/show/api/index.php?model=cate&cid=";//v优惠分类首页
	
	public static String zyz_pingurl="http://app.api.deals.example/newapps/show/web/data_list.php?page=1&sche=alrorio&app_id=YOUR_APP_ID&nid=";//v优惠评论列表
	
	public static String sousuo_url="http://app.api.deals.example/newapps/show/web/data_list.php?page=1&sche=alrorio&app_id=YOUR_APP_ID&nid=q=";
	
	/**
	 * Ends with a bare ?, so the caller must supply the whole query string.
	 */
	public static String ad_url="http://cloud.deals.example/yunying/spzt.php?";
	
	/**
	 * Changing this field does not change the app_id already written into the URL literals above.
	 */
	public static String appid="YOUR_APP_ID";
	
	public static String push_url="http://app.api.pushdeals.example/zkb/view/android_push/index.php";//推送地址
	
	public static String adBPath="http://zhekou.deals.example/jkjby/view/demo/api/show.php";//广告页滑动浏览的界面
}
