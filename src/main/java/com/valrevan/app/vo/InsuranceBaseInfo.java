/*
 * Holds one insurance entry for a person: payment status, unit and personal pay rates, a type and
 * an organisation field, all as strings. It implements Serializable directly and is collected in
 * the insuranceList of InsuredPersonBaseInfo.
 */
package com.valrevan.app.vo;

import java.io.Serializable;

public class InsuranceBaseInfo implements Serializable {

	private static final long serialVersionUID = -4885622097778551389L;
	
	private String payment_status;	
	/**
	 * Both rates are text, so a caller doing arithmetic must parse them and handle null or
	 * non-numeric values.
	 */
	private String unit_pay_rate;	
	private String personal_pay_rate;
	private String mi_type;	
	private String si_org;
	public String getPayment_status() {
		return payment_status;
	}	
	public void setPayment_status(String payment_status) {
		this.payment_status = payment_status;
	}
	public String getUnit_pay_rate() {
		return unit_pay_rate;
	}
	public void setUnit_pay_rate(String unit_pay_rate) {
		this.unit_pay_rate = unit_pay_rate;
	}
	public String getPersonal_pay_rate() {
		return personal_pay_rate;
	}
	public void setPersonal_pay_rate(String personal_pay_rate) {
		this.personal_pay_rate = personal_pay_rate;
	}
	public String getMi_type() {
		return mi_type;
	}
	public void setMi_type(String mi_type) {
		this.mi_type = mi_type;
	}
	public String getSi_org() {
		return si_org;
	}
	public void setSi_org(String si_org) {
		this.si_org = si_org;
	}
}
