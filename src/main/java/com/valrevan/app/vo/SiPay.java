/*
 * One row per contribution month, with a separate text amount for each of five insurance kinds. No
 * parsing happens here, and any kind that was never set reads as null.
 */
package com.valrevan.app.vo;

public class SiPay {
	/**
	 * Null until set; nothing in these classes orders rows by month, so any sorting by this value
	 * is left to the caller.
	 */
	private String sipay_yearmonth;//缴费月
	
	private String sipay_ei;//养老
	
	private String sipay_mi;//医疗
	
	private String sipay_ui;//失业
	
	private String sipay_ai;//工伤
	
	private String sipay_bi;//生育

	public String getSipay_yearmonth() {
		return sipay_yearmonth;
	}

	public void setSipay_yearmonth(String sipay_yearmonth) {
		this.sipay_yearmonth = sipay_yearmonth;
	}

	public String getSipay_ei() {
		return sipay_ei;
	}

	public void setSipay_ei(String sipay_ei) {
		this.sipay_ei = sipay_ei;
	}

	public String getSipay_mi() {
		return sipay_mi;
	}

	public void setSipay_mi(String sipay_mi) {
		this.sipay_mi = sipay_mi;
	}

	public String getSipay_ui() {
		return sipay_ui;
	}

	public void setSipay_ui(String sipay_ui) {
		this.sipay_ui = sipay_ui;
	}

	public String getSipay_ai() {
		return sipay_ai;
	}

	public void setSipay_ai(String sipay_ai) {
		this.sipay_ai = sipay_ai;
	}

	public String getSipay_bi() {
		return sipay_bi;
	}

	public void setSipay_bi(String sipay_bi) {
		this.sipay_bi = sipay_bi;
	}

	
	
}
