/*
 * Holds a cell's picture and num_iid, fixed at construction, plus a flag the caller changes to
 * mark the selected cell.
 */
package com.alrorio.entity;

/**
 * One category cell; flag 0 marks the selected cell, every other cell keeps 1.
 */
public class SteponeBean {
	private String pic;
	private String num_iid;
	/**
	 * Starts at 1, so a new cell counts as unselected until setFlag(0).
	 */
	private int flag = 1;
	public String getPic() {
		return pic;
	}
	public String getNum_iid() {
		return num_iid;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public SteponeBean(String pic, String num_iid) {
		super();
		this.pic = pic;
		this.num_iid = num_iid;
	}

}
