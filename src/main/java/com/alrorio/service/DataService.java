/*
 * Downloads raw bytes over HTTP and turns JSON reply text into the entity beans.
 * getByteArrayDataFromServer opens a GET connection and drains it through
 * getByteArrayDataFromStream; Source decodes those bytes to a String and hands it to one of the
 * parse methods here. Each parser builds a JSONObject, reads a fixed set of keys and fills new
 * lists, sharing no state between calls. A missing required key ends the parse with a
 * JSONException, which every method passes on to its caller through throws Exception.
 */
package com.alrorio.service;

import com.alrorio.entity.AdviceBean;
import com.alrorio.entity.AllFaxianBean;
import com.alrorio.entity.AllShishangBean;
import com.alrorio.entity.CaidanBean;
import com.alrorio.entity.CaidanInfoBean;
import com.alrorio.entity.FaxianBean;
import com.alrorio.entity.JkjBean;
import com.alrorio.entity.ProductBean;
import com.alrorio.entity.ShishangBean;
import com.alrorio.entity.Shouye3Bean;
import com.alrorio.entity.ShouyeBean;
import com.alrorio.entity.ShouyeInfoBean;
import com.alrorio.entity.StepallBean;
import com.alrorio.entity.SteponeBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataService {

	/**
	 * Sends a GET to path and returns the whole body; a failed connection or an HTTP error status
	 * makes getInputStream throw, so the result is a byte array or an exception.
	 */
	public static byte[] getByteArrayDataFromServer(String path)
			throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		// Bounds only the connect phase, at 6000 ms (six seconds); no limit is set here for
		// reading the body.
		conn.setConnectTimeout(6000);
		InputStream is = conn.getInputStream();

		return getByteArrayDataFromStream(is);
	}

	/**
	 * Copies the stream into memory in chunks of up to 1024 bytes until read returns -1, then
	 * closes the stream; an empty body gives a zero-length array.
	 */
	private static byte[] getByteArrayDataFromStream(InputStream is)
			throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		// 循环读取
		while ((len = is.read(buffer)) != -1) {
			// Writes only the len bytes just read, since the last chunk usually fills just part of
			// the buffer.
			bos.write(buffer, 0, len);
		}
		byte[] data = bos.toByteArray();
		is.close();
		bos.close();
		return data;
	}

	/**
	 * Groups the data entries into rows of three. With 7 entries, rows close at i = 2 and i = 5
	 * through (i+1)%3, and at i = 6 because i+1 equals the length, giving rows of 3, 3 and 1. An
	 * empty data array gives no rows at all, never an empty row.
	 */
	public static ShouyeInfoBean parseShouyeBean(String s) throws Exception {
		List<ShouyeBean> listshouye=new ArrayList<ShouyeBean>();
		List<Shouye3Bean> shouye3Beans=new ArrayList<Shouye3Bean>();
		JSONObject object=new JSONObject(s);
		String is_end=object.getString("is_end");
		JSONArray array=object.getJSONArray("data");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj=array.getJSONObject(i);
			ShouyeBean bean=new ShouyeBean(obj.getString("pic"),obj.getString("pid"));
			listshouye.add(bean);
			if ((i+1)%3==0||i+1==array.length()) {
				Shouye3Bean shouye3Bean=new Shouye3Bean(listshouye);
				shouye3Beans.add(shouye3Bean);
				// A new list is needed because the Shouye3Bean just made keeps a reference to
				// listshouye; clearing it instead would empty the row already stored.
				listshouye=new ArrayList<ShouyeBean>();
			}
		}
		return new ShouyeInfoBean(is_end, shouye3Beans);
	}

	/**
	 * Reads the top-level pic into a ShouyeBean and each odata entry's pic and num_iid into a
	 * SteponeBean, keeping the array order.
	 */
	public static StepallBean parseStepone(String s) throws Exception {
		List<SteponeBean> list=new ArrayList<SteponeBean>();
		JSONObject object=new JSONObject(s);
		ShouyeBean shouye=new ShouyeBean(object.getString("pic"));
		JSONArray array=object.getJSONArray("odata");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj=array.getJSONObject(i);
			SteponeBean bean=new SteponeBean(obj.getString("pic"),obj.getString("num_iid"));
			list.add(bean);
		}
		return new StepallBean(list, shouye);
	}

	public static List<ProductBean> parseProductBean1(String s) throws Exception {
		List<ProductBean> list=new ArrayList<ProductBean>();
		JSONObject object=new JSONObject(s);
		JSONArray array=object.getJSONArray("data");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj=array.getJSONObject(i);
			// Note the argument order: origin_price is passed before now_price.
			ProductBean bean=new ProductBean(obj.getString("num_iid"), obj.getString("title"), obj.getString("pic_url"), obj.getString("origin_price"), obj.getString("now_price"), obj.getString("discount"));
			list.add(bean);
		}
		return list;
	}

	/**
	 * Each list entry's imgs array becomes a String list through String.valueOf, so non-string
	 * elements such as numbers are kept as their text; an empty imgs array gives an empty list.
	 */
	public static AllShishangBean parseShishang(String s) throws Exception {
		List<ShishangBean> listbean=new ArrayList<ShishangBean>();
		JSONObject object=new JSONObject(s);
		String is_end=object.getString("is_end");
		JSONArray array=object.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj=array.getJSONObject(i);
			JSONArray arr=obj.getJSONArray("imgs");
			List<String> list=new ArrayList<String>();
			for (int j = 0; j < arr.length(); j++) {
				list.add(String.valueOf(arr.get(j)));
			}
			ShishangBean bean=new ShishangBean(obj.getString("id"), obj.getString("title"), list, obj.getString("time"));
			listbean.add(bean);
		}
		return new AllShishangBean(is_end, listbean);
	}

	/**
	 * Reads each entry's desc and keywords arrays as required String lists; only imgs may be
	 * absent from an entry.
	 */
	public static AllFaxianBean parseFaxian(String s) throws Exception {
		List<FaxianBean> list=new ArrayList<FaxianBean>();
		JSONObject object=new JSONObject(s);
		String is_end=object.getString("is_end");
		JSONArray array=object.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj=array.getJSONObject(i);
			JSONArray arr=obj.getJSONArray("desc");
			List<String> desc=new ArrayList<String>();
			for (int j = 0; j < arr.length(); j++) {
				desc.add(String.valueOf(arr.get(j)));
			}
			JSONArray arr1=obj.getJSONArray("keywords");
			List<String> keywords=new ArrayList<String>();
			for (int h = 0; h < arr1.length(); h++) {
				keywords.add(String.valueOf(arr1.get(h)));
			}
			List<String> imgs=new ArrayList<String>();
			if (obj.has("imgs")) {
				JSONArray arr2=obj.getJSONArray("imgs");
				for (int k = 0; k < arr2.length(); k++) {
					imgs.add(String.valueOf(arr2.get(k)));
				}
			}
			else{
				// With no imgs key the list still gets three entries, all null, rather than being
				// left empty.
				imgs.add(null);
				imgs.add(null);
				imgs.add(null);
			}
		
			FaxianBean bean=new FaxianBean(obj.getString("shop_name"), obj.getString("shop_level"), obj.getString("info"), desc, keywords, obj.getString("sellerid"), imgs);
			list.add(bean);
		}
		return new AllFaxianBean(is_end, list);
	}

	/**
	 * The hot object is required and becomes the separate bean; entries of the list array, read
	 * with the same three keys, become the list in array order.
	 */
	public static CaidanInfoBean parseCaidan(String s) throws Exception {
		JSONObject object = new JSONObject(s);
		JSONObject obj = object.getJSONObject("hot");
		CaidanBean bean1 = new CaidanBean(obj.getString("title"),
				obj.getString("pic_url"), obj.getString("nid"));
		JSONArray array = object.getJSONArray("list");

		List<CaidanBean> list1 = new ArrayList<CaidanBean>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject ob = array.getJSONObject(i);
			CaidanBean bean = new CaidanBean(ob.getString("title"),
					ob.getString("pic_url"), ob.getString("nid"));
			list1.add(bean);
		}
		return new CaidanInfoBean(list1, bean1);
	}

	public static List<JkjBean> parseJkjBean(String s) throws Exception {
		List<JkjBean> data=new ArrayList<JkjBean>();
		// Null input returns an empty list without parsing; each element is cast to JSONObject, so
		// a non-object element throws ClassCastException.
		if (s!=null) {
			JSONObject object=new JSONObject(s);
			JSONArray array=object.getJSONArray("list");
			for (int i = 0; i <array.length(); i++) {
				JSONObject obj=(JSONObject)array.get(i);
				String id=obj.getString("num_iid");
				String title=obj.getString("title");
				String pic_url=obj.getString("pic_url");
				String now_price=obj.getString("now_price");
				String origin_price=obj.getString("origin_price");
				String discount=obj.getString("discount");
				String start_discount=obj.getString("start_discount");
				String is_vip_price=obj.getString("is_vip_price");
				String is_onsale=obj.getString("is_onsale");
				String total_love_number=obj.getString("total_love_number");
				// origin_price goes to the constructor before now_price, the reverse of the order
				// they are read above.
				JkjBean bean=new JkjBean(id, title, pic_url, origin_price, now_price, discount, start_discount, is_vip_price, is_onsale, total_love_number);
				data.add(bean);
			}
			return data;
		}
		return data;
	}
	public static List<AdviceBean> parseAdvice(String s) throws Exception {
		List<AdviceBean> bean=new ArrayList<AdviceBean>();
		// Null input gives an empty list; the iphoneimg value is the image URL and goes first to
		// the constructor, ahead of title and link.
		if (s!=null) {
			JSONObject object=new JSONObject(s);
			JSONArray array=object.getJSONArray("data");
			for (int i = 0; i <array.length(); i++) {
				JSONObject obj=(JSONObject)array.get(i);
				String title=obj.getString("title");
				String pic_url=obj.getString("iphoneimg");
				String link=obj.getString("link");
				AdviceBean advice=new AdviceBean(pic_url, title, link);
				bean.add(advice);
			}
			return bean;
		}
		return bean;
	}
}
