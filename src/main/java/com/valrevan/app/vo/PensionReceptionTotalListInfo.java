/*
 * Wraps a list of PensionReceptionTotal entries with a year total stored as text. Nothing here
 * sums the list, so whoever fills this object must set the two in step.
 */
package com.valrevan.app.vo;

import java.util.List;

public class PensionReceptionTotalListInfo extends BaseEntity {
	
	private static final long serialVersionUID = 4485825341975387072L;

	private List<PensionReceptionTotal> list;
	
	private String year_total;

	public List<PensionReceptionTotal> getList() {
		return list;
	}

	public void setList(List<PensionReceptionTotal> list) {
		this.list = list;
	}

	public String getYear_total() {
		return year_total;
	}

	public void setYear_total(String year_total) {
		this.year_total = year_total;
	}
	
	

}
