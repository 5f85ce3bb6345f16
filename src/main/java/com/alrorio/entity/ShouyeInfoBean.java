/*
 * Holds the is_end string and the rows of three ShouyeBean items built by
 * DataService.parseShouyeBean; list has no access modifier, so same-package code can reach it
 * directly.
 */
package com.alrorio.entity;

import java.util.List;

public class ShouyeInfoBean {
	private String is_end;
	List<Shouye3Bean> list;

	public String getIs_end() {
		return is_end;
	}

	public void setIs_end(String is_end) {
		this.is_end = is_end;
	}

	public List<Shouye3Bean> getList() {
		return list;
	}

	public void setList(List<Shouye3Bean> list) {
		this.list = list;
	}

	public ShouyeInfoBean(String is_end, List<Shouye3Bean> list) {
		super();
		this.is_end = is_end;
		this.list = list;
	}

	public ShouyeInfoBean() {
		super();
	}
	

}
