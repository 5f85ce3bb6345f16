/*
 * Holds one ad's picture URL, title and link, all set once in the constructor. Callers read the
 * picture and the link through getters.
 */
package com.alrorio.entity;

/**
 * One ad of the home carousel; pic_url comes from "iphoneimg".
 */
public class AdviceBean {
	private String pic_url;
	private String title;
	private String link;
	public String getPic_url() {
		return pic_url;
	}
	public String getLink() {
		return link;
	}
	public AdviceBean(String pic_url, String title, String link) {
		super();
		this.pic_url = pic_url;
		this.title = title;
		this.link = link;
	}

}
