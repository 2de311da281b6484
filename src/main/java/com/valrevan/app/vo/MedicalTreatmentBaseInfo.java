/*
 * Holds one person's medical treatment data as serializable strings: a category, two flags, a
 * special field, the fixed org code and name, insured and continuous periods, a pay base, own
 * expense and a type. It is embedded in InsuredPersonBaseInfo as its medicalTreatment part.
 */
package com.valrevan.app.vo;

import java.io.Serializable;

public class MedicalTreatmentBaseInfo implements Serializable {

	private static final long serialVersionUID = 2908345261044676955L;
	
	private String treat_category;
	/**
	 * Both flags are strings, so their meaning rests on callers comparing exact string values,
	 * with null meaning unset.
	 */
	private String rescue_flag;
	private String overseas_flag;
	private String mi_special; 	
	private String fixed_mi_org_code;
	private String fixed_mi_org_name;
	/**
	 * Periods are text; summing or comparing them requires parsing and a rule for null.
	 */
	private String insured_period;
	private String continuous_period;
	/**
	 * Amounts kept as strings avoid floating-point rounding here but must be converted, for
	 * example with BigDecimal, before any arithmetic.
	 */
	private String pay_base;
	private String own_expense;
	private String med_type;
	public String getTreat_category() {
		return treat_category;
	}
	public void setTreat_category(String treat_category) {
		this.treat_category = treat_category;
	}
	public String getRescue_flag() {
		return rescue_flag;
	}
	public void setRescue_flag(String rescue_flag) {
		this.rescue_flag = rescue_flag;
	}
	public String getOverseas_flag() {
		return overseas_flag;
	}
	public void setOverseas_flag(String overseas_flag) {
		this.overseas_flag = overseas_flag;
	}
	public String getMi_special() {
		return mi_special;
	}
	public void setMi_special(String mi_special) {
		this.mi_special = mi_special;
	}
	public String getFixed_mi_org_code() {
		return fixed_mi_org_code;
	}
	public void setFixed_mi_org_code(String fixed_mi_org_code) {
		this.fixed_mi_org_code = fixed_mi_org_code;
	}
	public String getFixed_mi_org_name() {
		return fixed_mi_org_name;
	}
	public void setFixed_mi_org_name(String fixed_mi_org_name) {
		this.fixed_mi_org_name = fixed_mi_org_name;
	}
	public String getInsured_period() {
		return insured_period;
	}
	public void setInsured_period(String insured_period) {
		this.insured_period = insured_period;
	}
	public String getPay_base() {
		return pay_base;
	}
	public void setPay_base(String pay_base) {
		this.pay_base = pay_base;
	}
	public String getOwn_expense() {
		return own_expense;
	}
	public void setOwn_expense(String own_expense) {
		this.own_expense = own_expense;
	}
	public String getContinuous_period() {
		return continuous_period;
	}
	public void setContinuous_period(String continuous_period) {
		this.continuous_period = continuous_period;
	}
	public String getMed_type() {
		return med_type;
	}
	public void setMed_type(String med_type) {
		this.med_type = med_type;
	}
}
