/*
 * Pairs a ShouyeBean made from a reply's top-level pic with the SteponeBean list read from its
 * odata array, as DataService.parseStepone assembles them.
 */
package com.alrorio.entity;

import java.util.List;

public class StepallBean {
	private List<SteponeBean> list;
	private ShouyeBean bean;
	public List<SteponeBean> getList() {
		return list;
	}
	public void setList(List<SteponeBean> list) {
		this.list = list;
	}
	public ShouyeBean getBean() {
		return bean;
	}
	public void setBean(ShouyeBean bean) {
		this.bean = bean;
	}
	public StepallBean(List<SteponeBean> list, ShouyeBean bean) {
		super();
		this.list = list;
		this.bean = bean;
	}
	public StepallBean() {
		super();
	}
	

}
