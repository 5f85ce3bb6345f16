/*
 * Holds a picture and an optional pid, both fixed at construction.
 */
package com.alrorio.entity;

/**
 * One home item: its picture and the pid that ShouyeStepOne loads; the header of
 * DataService.parseStepone has the picture alone.
 */
public class ShouyeBean {
	private String pic;
	private String pid;
	public String getPic() {
		return pic;
	}
	public String getPid() {
		return pid;
	}
	public ShouyeBean(String pic, String pid) {
		super();
		this.pic = pic;
		this.pid = pid;
	}
	/**
	 * With this constructor pid stays null, so getPid returns null for a header item.
	 */
	public ShouyeBean(String pic) {
		super();
		this.pic = pic;
	}

}
