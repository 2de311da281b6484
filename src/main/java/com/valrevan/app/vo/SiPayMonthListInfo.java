/*
 * Lists SiPayMonth entries together with a start month and an organization name. These two values
 * are held once beside the list rather than on each entry.
 */
package com.valrevan.app.vo;

import java.util.List;

public class SiPayMonthListInfo extends BaseEntity {
	
	private static final long serialVersionUID = 3026085612239560892L;

	private String sipay_yearmonth;//起始月

	private String si_org;//单位名称
	
	private List<SiPayMonth> siPayMonthList;


	public List<SiPayMonth> getSiPayMonthList() {
		return siPayMonthList;
	}

	public String getSi_org() {
		return si_org;
	}

	public void setSi_org(String si_org) {
		this.si_org = si_org;
	}

	public String getSipay_yearmonth() {
		return sipay_yearmonth;
	}

	public void setSipay_yearmonth(String sipay_yearmonth) {
		this.sipay_yearmonth = sipay_yearmonth;
	}

	/**
	 * Stores the list reference without copying it; the getter returns null until this is called.
	 */
	public void setSiPayMonthList(List<SiPayMonth> siPayMonthList) {
		this.siPayMonthList = siPayMonthList;
	}

}
