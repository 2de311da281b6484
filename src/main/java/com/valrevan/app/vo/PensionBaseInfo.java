/*
 * Carries a person's pension ledger summary: the start year, insurance type, retirement status,
 * the cumulative and continuous insured periods, and the accumulated balance. Every field is text
 * that is set and read back unchanged. The class implements Serializable directly.
 */
package com.valrevan.app.vo;

import java.io.Serializable;

public class PensionBaseInfo implements Serializable {
	
	/**
	 * Keep this value fixed while previously serialized instances must still deserialize.
	 */
	private static final long serialVersionUID = -1736937914067714923L;

	private String first_year;//台账建立年份
	
	private String si_type;//参保险种
	
	private String retired;//离退休身份
	
	private String cumulative_period;//累计参保期间
	
	private String continuous_period;//连续参保期间
	
	/**
	 * The balance is held as a string, so any sum or comparison must first parse it and handle
	 * null or non-numeric text.
	 */
	private String cumulative_balance;//累计结余金额

	public String getFirst_year() {
		return first_year;
	}

	public void setFirst_year(String first_year) {
		this.first_year = first_year;
	}

	public String getSi_type() {
		return si_type;
	}

	public void setSi_type(String si_type) {
		this.si_type = si_type;
	}

	public String getRetired() {
		return retired;
	}

	public void setRetired(String retired) {
		this.retired = retired;
	}

	public String getCumulative_period() {
		return cumulative_period;
	}

	public void setCumulative_period(String cumulative_period) {
		this.cumulative_period = cumulative_period;
	}

	public String getContinuous_period() {
		return continuous_period;
	}

	public void setContinuous_period(String continuous_period) {
		this.continuous_period = continuous_period;
	}

	public String getCumulative_balance() {
		return cumulative_balance;
	}

	public void setCumulative_balance(String cumulative_balance) {
		this.cumulative_balance = cumulative_balance;
	}


}
