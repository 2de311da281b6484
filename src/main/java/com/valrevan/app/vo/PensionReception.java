/*
 * One pension payment record: a year-month, a treatment status, the amount and a pay type, with
 * plain accessors and no validation.
 */
package com.valrevan.app.vo;

public class PensionReception{
	
	
	private String year_month;
	
	private String treatment_status;
	
	/**
	 * Reads as 0.0 until set, and is a double rather than text.
	 */
	private double money;
	
	private String pay_type;

	public String getTreatment_status() {
		return treatment_status;
	}

	public void setTreatment_status(String treatment_status) {
		this.treatment_status = treatment_status;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getYear_month() {
		return year_month;
	}

	public void setYear_month(String year_month) {
		this.year_month = year_month;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}


}
