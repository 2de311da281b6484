/*
 * Holds a list of reimbursement records in a BaseEntity subclass.
 */
package com.valrevan.app.vo;

import java.util.List;

public class SecondExpReimbursListInfo extends BaseEntity {
	
	private static final long serialVersionUID = -4652054076037872250L;

	private List<SecondExpReimburs> serList;

	public List<SecondExpReimburs> getSerList() {
		return serList;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through the
	 * getter.
	 */
	public void setSerList(List<SecondExpReimburs> serList) {
		this.serList = serList;
	}

}
