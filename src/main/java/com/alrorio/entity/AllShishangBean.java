/*
 * Holds one parsed page of ShishangBean items with the is_end string from the same JSON reply;
 * DataService.parseShishang builds it through the two-argument constructor.
 */
package com.alrorio.entity;

import java.util.List;

public class AllShishangBean {
	private String is_end;
	private List<ShishangBean> list;
	public String getIs_end() {
		return is_end;
	}
	public void setIs_end(String is_end) {
		this.is_end = is_end;
	}
	public List<ShishangBean> getList() {
		return list;
	}
	public void setList(List<ShishangBean> list) {
		this.list = list;
	}
	public AllShishangBean(String is_end, List<ShishangBean> list) {
		super();
		this.is_end = is_end;
		this.list = list;
	}
	public AllShishangBean() {
		super();
	}
	

}
