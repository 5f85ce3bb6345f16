/*
 * Holds one 9.9 item as strings set once in the constructor. Prices and discount stay text, so any
 * arithmetic on them needs parsing first.
 */
package com.alrorio.entity;

/**
 * One item of the 9.9 lists, read by DataService.parseJkjBean; id is its num_iid.
 */
public class JkjBean {
	private String id;
	private String title;
	private String pic_url;
	private String origin_price;
	private String now_price;
	private String discount;
	private String start_discount;
	private String is_vip_price;
	private String is_onsale;
	private String total_love_number;
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getPic_url() {
		return pic_url;
	}
	public String getOrigin_price() {
		return origin_price;
	}
	public String getNow_price() {
		return now_price;
	}
	public String getDiscount() {
		return discount;
	}
	public String getTotal_love_number() {
		return total_love_number;
	}
	/**
	 * The ten arguments are positional and all Strings. Swapping two, such as origin_price and
	 * now_price, compiles and only shows up as wrong text on screen.
	 */
	public JkjBean(String id, String title, String pic_url,
			String origin_price, String now_price, String discount,
			String start_discount, String is_vip_price, String is_onsale,
			String total_love_number) {
		super();
		this.id = id;
		this.title = title;
		this.pic_url = pic_url;
		this.origin_price = origin_price;
		this.now_price = now_price;
		this.discount = discount;
		this.start_discount = start_discount;
		this.is_vip_price = is_vip_price;
		this.is_onsale = is_onsale;
		this.total_love_number = total_love_number;
	}

}
