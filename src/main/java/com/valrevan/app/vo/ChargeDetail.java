/*
 * Has only getters, so whatever parses the answer sets its fields. The amounts stay strings, so
 * any sum or comparison must parse them first.
 */
package com.valrevan.app.vo;

/**
 * One charge of a visit: its type and what it cost, the fund paid and the person paid, as text.
 */
public class ChargeDetail {

	private String pay_type;
	private String total_pay;
	private String classb_pay;
	private String self_pay;

	public String getPay_type() {
		return pay_type;
	}

	public String getTotal_pay() {
		return total_pay;
	}

	public String getClassb_pay() {
		return classb_pay;
	}

	public String getSelf_pay() {
		return self_pay;
	}

}
