/*
 * Holds one pension account snapshot: a settlement year-month, the current contribution base and
 * amount, the year's figure in cur_account, the total balance and the number of months paid.
 * Values go in and out through plain getters and setters. Nothing is checked or derived, so each
 * figure is whatever the caller last stored.
 */
package com.valrevan.app.vo;

public class PensionAccount extends BaseEntity {
	
	/**
	 * Matters only under Java serialization; changing it stops instances serialized under the old
	 * value from reading back.
	 */
	private static final long serialVersionUID = 6525385799149328468L;

	//计息年月
	private String interest_settlement_year;
	//当前缴费基数
	private double cur_pay_base;
	//当前缴费金额
	private double cur_pay_account;
	//当年利息
	private double cur_account;
	//账户总余额
	private double total_account;
	//累计缴费月数
	private int grand_total_pay_months;
	public String getInterest_settlement_year() {
		return interest_settlement_year;
	}
	public void setInterest_settlement_year(String interest_settlement_year) {
		this.interest_settlement_year = interest_settlement_year;
	}
	/**
	 * Numeric fields read as 0.0 until set, and the month count reads as 0, so a zero cannot tell
	 * "never loaded" apart from a real zero.
	 */
	public double getCur_pay_base() {
		return cur_pay_base;
	}
	public void setCur_pay_base(double cur_pay_base) {
		this.cur_pay_base = cur_pay_base;
	}
	public double getCur_pay_account() {
		return cur_pay_account;
	}
	public void setCur_pay_account(double cur_pay_account) {
		this.cur_pay_account = cur_pay_account;
	}
	public double getCur_account() {
		return cur_account;
	}
	public void setCur_account(double cur_account) {
		this.cur_account = cur_account;
	}
	public double getTotal_account() {
		return total_account;
	}
	public void setTotal_account(double total_account) {
		this.total_account = total_account;
	}
	public int getGrand_total_pay_months() {
		return grand_total_pay_months;
	}
	public void setGrand_total_pay_months(int grand_total_pay_months) {
		this.grand_total_pay_months = grand_total_pay_months;
	}

	
	
}
