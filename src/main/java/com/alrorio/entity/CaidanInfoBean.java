/*
 * Holds the CaidanBean read from a reply's hot object beside the CaidanBean list read from its
 * list array, as DataService.parseCaidan builds them.
 */
package com.alrorio.entity;

import java.util.List;

public class CaidanInfoBean {
	private List<CaidanBean> list;
	private CaidanBean bean;
	public List<CaidanBean> getList() {
		return list;
	}
	public void setList(List<CaidanBean> list) {
		this.list = list;
	}
	public CaidanBean getBean() {
		return bean;
	}
	public void setBean(CaidanBean bean) {
		this.bean = bean;
	}
	
	public CaidanInfoBean(List<CaidanBean> list, CaidanBean bean) {
		super();
		this.list = list;
		this.bean = bean;
	}
	public CaidanInfoBean() {
		super();
	}
	

}
