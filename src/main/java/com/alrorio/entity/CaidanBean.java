/*
 * Holds one category cell's title, picture URL and nid, all set once in the constructor and
 * exposed through getters. CaidanAdapter shows the title and picture.
 */
package com.alrorio.entity;

public class CaidanBean {
	private String title;
	private String pic_url;
	private String nid;
	public String getTitle() {
		return title;
	}
	public String getPic_url() {
		return pic_url;
	}
	public String getNid() {
		return nid;
	}
	public CaidanBean(String title, String pic_url, String nid) {
		super();
		this.title = title;
		this.pic_url = pic_url;
		this.nid = nid;
	}

}
