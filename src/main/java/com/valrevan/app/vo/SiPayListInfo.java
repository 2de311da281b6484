/*
 * Wraps a list of monthly SiPay contribution rows in a BaseEntity subclass; the list is null until
 * set.
 */
package com.valrevan.app.vo;

import java.util.List;

public class SiPayListInfo extends BaseEntity {
	
	private static final long serialVersionUID = 5663299230399957667L;

	private List<SiPay> siPayList;

	public List<SiPay> getSiPayList() {
		return siPayList;
	}

	public void setSiPayList(List<SiPay> siPayList) {
		this.siPayList = siPayList;
	}


}
