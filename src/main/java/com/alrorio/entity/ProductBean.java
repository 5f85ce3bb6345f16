/*
 * Holds one product as six strings set once in the constructor, with a getter for each.
 * productAdapter1 displays all of them except the id.
 */
package com.alrorio.entity;

/**
 * One product of DataService.parseProductBean1; id is the item's num_iid.
 */
public class ProductBean {
	private String id;
	private String title;
	private String pic_url;
	private String origin_price;
	private String now_price;
	private String discount;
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
	/**
	 * The arguments are positional Strings, so the compiler cannot catch two prices passed in the
	 * wrong order.
	 */
	public ProductBean(String id, String title, String pic_url,
			String origin_price, String now_price, String discount) {
		super();
		this.id = id;
		this.title = title;
		this.pic_url = pic_url;
		this.origin_price = origin_price;
		this.now_price = now_price;
		this.discount = discount;
	}

}
