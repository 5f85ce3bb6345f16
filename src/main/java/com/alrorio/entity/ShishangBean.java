/*
 * Holds one fashion article's id, title, image URL list and time, set once in the constructor.
 * ShishangAdapter shows at most the first three images of the list.
 */
package com.alrorio.entity;

import java.util.List;

public class ShishangBean {
	private String id;
	private String title;
	private List<String> imgs;
	private String time;
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public List<String> getImgs() {
		return imgs;
	}
	public String getTime() {
		return time;
	}
	public ShishangBean(String id, String title, List<String> imgs, String time) {
		super();
		this.id = id;
		this.title = title;
		this.imgs = imgs;
		this.time = time;
	}

}
