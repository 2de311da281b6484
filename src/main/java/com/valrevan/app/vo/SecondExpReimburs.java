/*
 * One reimbursement record: a handling date, a settlement type, a reimbursement type, and a
 * theoretical and an actual amount. All five fields are strings passed through unchanged. The
 * class neither extends BaseEntity nor implements Serializable itself.
 */
package com.valrevan.app.vo;

public class SecondExpReimburs{

	private String handling_date;
	
	private String settlement_type;
	
	private String second_exp_reimb_type;
	
	/**
	 * Both amounts are text, so any difference between the theoretical and actual figures must be
	 * worked out by parsing them elsewhere.
	 */
	private String theory_amount;
	
	private String actual_amount;

	public String getHandling_date() {
		return handling_date;
	}

	public void setHandling_date(String handling_date) {
		this.handling_date = handling_date;
	}

	public String getSettlement_type() {
		return settlement_type;
	}

	public void setSettlement_type(String settlement_type) {
		this.settlement_type = settlement_type;
	}

	public String getSecond_exp_reimb_type() {
		return second_exp_reimb_type;
	}

	public void setSecond_exp_reimb_type(String second_exp_reimb_type) {
		this.second_exp_reimb_type = second_exp_reimb_type;
	}

	public String getTheory_amount() {
		return theory_amount;
	}

	public void setTheory_amount(String theory_amount) {
		this.theory_amount = theory_amount;
	}

	public String getActual_amount() {
		return actual_amount;
	}

	public void setActual_amount(String actual_amount) {
		this.actual_amount = actual_amount;
	}
	
	

}
