/*
 * Holds the name and link of one ad as read by DataParsing; both are fixed at construction and
 * have only getters.
 */
package com.alrorio.adwebview;

/**
 * The banner ad of MainActivity: its name and the page it opens.
 */
public class ADBean {
	private String adName;
	private String adLink;
	public String getAdName() {
		return adName;
	}
	public String getAdLink() {
		return adLink;
	}
	public ADBean(String adName, String adLink) {
		super();
		this.adName = adName;
		this.adLink = adLink;
	}

}
