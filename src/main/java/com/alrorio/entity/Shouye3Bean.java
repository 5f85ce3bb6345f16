/*
 * Wraps one row of ShouyeBean items; DataService.parseShouyeBean makes one per group of up to
 * three.
 */
package com.alrorio.entity;

import java.util.List;

public class Shouye3Bean {
	private List<ShouyeBean> list;

	public List<ShouyeBean> getList() {
		return list;
	}

	public void setList(List<ShouyeBean> list) {
		this.list = list;
	}

	public Shouye3Bean(List<ShouyeBean> list) {
		super();
		this.list = list;
	}

	public Shouye3Bean() {
		super();
	}
	

}
