/*
 * Describes one settled medical visit: the total, self-paid and fund-paid amounts, the visit and
 * reimbursement dates, the visit type, hospital, diagnosis, reimbursement base, starting payment
 * and a claim id. Every field is a string stored unchanged. The class implements Serializable
 * directly.
 */
package com.valrevan.app.vo;

import java.io.Serializable;

public class VisitCheckout implements Serializable {

	/**
	 * Keep this fixed while older serialized instances must still deserialize.
	 */
	private static final long serialVersionUID = 9080865775273893794L;

	/**
	 * The amount, self_amount and fund_amount fields are independent strings, and nothing checks
	 * that the two parts add up to the total. For example, 100.00 with 30.00 self-paid and 70.00
	 * fund-paid is consistent only if the caller made it so.
	 */
	private String amount;

	private String self_amount;

	private String fund_amount;

	private String treat_date;
	
	private String exp_reimb_date;
	
	private String treat_type;

	/**
	 * Starts as an empty string rather than null, so getHosp returns "" for a record whose
	 * hospital was never set.
	 */
	private String hosp = "";

	private String diagnosis_result;//诊断结果

	private String exp_reimb_base;//报销基数

	private String starting_amount_payment;//起付金额支付

	private String clm_id;

	public String getExp_reimb_date() {
		return exp_reimb_date;
	}

	public void setExp_reimb_date(String exp_reimb_date) {
		this.exp_reimb_date = exp_reimb_date;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getSelf_amount() {
		return self_amount;
	}

	public void setSelf_amount(String self_amount) {
		this.self_amount = self_amount;
	}

	public String getFund_amount() {
		return fund_amount;
	}

	public void setFund_amount(String fund_amount) {
		this.fund_amount = fund_amount;
	}

	public String getTreat_date() {
		return treat_date;
	}

	public void setTreat_date(String treat_date) {
		this.treat_date = treat_date;
	}

	public String getTreat_type() {
		return treat_type;
	}

	public void setTreat_type(String treat_type) {
		this.treat_type = treat_type;
	}

	public String getHosp() {
		return hosp;
	}

	public void setHosp(String hosp) {
		this.hosp = hosp;
	}

	public String getDiagnosis_result() {
		return diagnosis_result;
	}

	public void setDiagnosis_result(String diagnosis_result) {
		this.diagnosis_result = diagnosis_result;
	}

	public String getExp_reimb_base() {
		return exp_reimb_base;
	}

	public void setExp_reimb_base(String exp_reimb_base) {
		this.exp_reimb_base = exp_reimb_base;
	}

	public String getStarting_amount_payment() {
		return starting_amount_payment;
	}

	public void setStarting_amount_payment(String starting_amount_payment) {
		this.starting_amount_payment = starting_amount_payment;
	}

	public String getClm_id() {
		return clm_id;
	}

	public void setClm_id(String clm_id) {
		this.clm_id = clm_id;
	}
}
