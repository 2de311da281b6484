/*
 * Holds a list of visit settlements with three totals for the overall, self-paid and fund-paid
 * amounts. The totals are strings set independently of the list. The code that fills this object
 * must therefore sum the matching VisitCheckout fields itself, parsing each from text.
 */
package com.valrevan.app.vo;

import java.util.List;

public class VisitCheckoutListInfo extends BaseEntity {
	
	private static final long serialVersionUID = 3866239759331471499L;

	private List<VisitCheckout> visitCheckoutList;
	
	private String total_amount;

	private String total_self_amount;

	private String total_fund_amount;

	public List<VisitCheckout> getVisitCheckoutList() {
		return visitCheckoutList;
	}

	/**
	 * Keeps the caller's list reference, which stays null until this is called.
	 */
	public void setVisitCheckoutList(List<VisitCheckout> visitCheckoutList) {
		this.visitCheckoutList = visitCheckoutList;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getTotal_self_amount() {
		return total_self_amount;
	}

	public void setTotal_self_amount(String total_self_amount) {
		this.total_self_amount = total_self_amount;
	}

	public String getTotal_fund_amount() {
		return total_fund_amount;
	}

	public void setTotal_fund_amount(String total_fund_amount) {
		this.total_fund_amount = total_fund_amount;
	}
	
	
}
