/*
 * Holds one shop's name, level, info text, seller id and three string lists, all set once in the
 * constructor. The lists are stored as passed, not copied. Any later change a caller makes to them
 * shows through the getters.
 */
package com.alrorio.entity;

import java.util.List;

/**
 * One shop of DataService.parseFaxian; desc, keywords and imgs are read by index 0 to 2.
 */
public class FaxianBean {
	private String shop_name;
	private String shop_level;
	private String info;
	private List<String> desc;
	private List<String> keywords;
	private String sellerid;
	private List<String> imgs;
	public String getShop_name() {
		return shop_name;
	}
	public String getShop_level() {
		return shop_level;
	}
	public String getInfo() {
		return info;
	}
	public List<String> getDesc() {
		return desc;
	}
	public List<String> getKeywords() {
		return keywords;
	}
	public String getSellerid() {
		return sellerid;
	}
	public List<String> getImgs() {
		return imgs;
	}
	public FaxianBean(String shop_name, String shop_level, String info,
			List<String> desc, List<String> keywords, String sellerid,
			List<String> imgs) {
		super();
		this.shop_name = shop_name;
		this.shop_level = shop_level;
		this.info = info;
		this.desc = desc;
		this.keywords = keywords;
		this.sellerid = sellerid;
		this.imgs = imgs;
	}

}
