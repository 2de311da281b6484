/*
 * Extends the shared code and message with the visit's charge list and three totals. The totals
 * are read as the server sends them; nothing here sums them from the list.
 */
package com.valrevan.app.vo;

import java.util.List;

/**
 * The charges of one visit with their totals, as text.
 */
public class ChargeDetailListInfo extends BaseEntity {

	private static final long serialVersionUID = -9162971751515641566L;

	private List<ChargeDetail> chargeDetailList;
	private String total_amount;
	private String total_fund_amount;
	private String total_self_amount;

	public List<ChargeDetail> getChargeDetailList() {
		return chargeDetailList;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public String getTotal_fund_amount() {
		return total_fund_amount;
	}

	public String getTotal_self_amount() {
		return total_self_amount;
	}

}
