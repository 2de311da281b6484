/*
 * The month and the amount are both strings as sent, so sorting or summing them needs parsing
 * first.
 */
package com.valrevan.app.vo;

/**
 * The pension received in one month, as text.
 */
public class PensionReceptionTotal {

	private String year_month;
	private String money;

	public String getYear_month() {
		return year_month;
	}

	public String getMoney() {
		return money;
	}

}
