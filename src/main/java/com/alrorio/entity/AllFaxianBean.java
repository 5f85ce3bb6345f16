/*
 * Holds one parsed page of FaxianBean items with the is_end string read from the same JSON reply;
 * DataService.parseFaxian fills it through the two-argument constructor.
 */
package com.alrorio.entity;

import java.util.List;

public class AllFaxianBean {
	private String is_end;
	private List<FaxianBean> list;
	public String getIs_end() {
		return is_end;
	}
	public void setIs_end(String is_end) {
		this.is_end = is_end;
	}
	public List<FaxianBean> getList() {
		return list;
	}
	public void setList(List<FaxianBean> list) {
		this.list = list;
	}
	public AllFaxianBean(String is_end, List<FaxianBean> list) {
		super();
		this.is_end = is_end;
		this.list = list;
	}
	public AllFaxianBean() {
		super();
	}
	

}
