/*
 * Holds one LiaborArbitration case record as a BaseEntity subclass: the declarant's name, card
 * number, sex, corporation, phone and address, whether mediation applies, and the dates, place and
 * results of the case's acceptance, registration, mediation and session. Every field is a String
 * with a plain getter and setter, so no value is validated or converted here.
 */
package com.valrevan.app.vo;

public class LiaborArbitration extends BaseEntity {
	private static final long serialVersionUID = 5022455966265661604L;
	
	private String  declarant_name;
	/**
	 * The only camel-case field; its accessors are getCardNO and setCardNO, so any property
	 * mapping must use the name cardNO exactly.
	 */
	private String  cardNO;
	private String  sex;
	private String  corporation;
	private String  phone;
	private String  address;
	/**
	 * Stored as text rather than a boolean, so callers must compare its string value and treat
	 * null as unset.
	 */
	private String  is_mediate;
	/**
	 * The four date fields are strings with no format enforced here; ordering them as dates needs
	 * parsing first, since string comparison only matches date order for a fixed-width format.
	 */
	private String  case_accept_date;
	private String  case_register_date;
	private String  mediate_date;
	private String  mediate_place;
	private String  mediate_result;
	private String  session_date;
	private String  session_result;
	public String getDeclarant_name() {
		return declarant_name;
	}
	
	public void setDeclarant_name(String declarant_name) {
		this.declarant_name = declarant_name;
	}
	
	public String getCardNO() {
		return cardNO;
	}
	
	public void setCardNO(String cardNO) {
		this.cardNO = cardNO;
	}
	
	public String getSex() {
		return sex;
	}
	
	public void setSex(String sex) {
		this.sex = sex;
	}
	
	public String getCorporation() {
		return corporation;
	}
	
	public void setCorporation(String corporation) {
		this.corporation = corporation;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getIs_mediate() {
		return is_mediate;
	}
	
	public void setIs_mediate(String is_mediate) {
		this.is_mediate = is_mediate;
	}
	
	public String getCase_accept_date() {
		return case_accept_date;
	}
	
	public void setCase_accept_date(String case_accept_date) {
		this.case_accept_date = case_accept_date;
	}
	
	public String getCase_register_date() {
		return case_register_date;
	}
	
	public void setCase_register_date(String case_register_date) {
		this.case_register_date = case_register_date;
	}
	
	public String getMediate_date() {
		return mediate_date;
	}
	
	public void setMediate_date(String mediate_date) {
		this.mediate_date = mediate_date;
	}
	
	public String getMediate_place() {
		return mediate_place;
	}
	
	public void setMediate_place(String mediate_place) {
		this.mediate_place = mediate_place;
	}
	
	public String getMediate_result() {
		return mediate_result;
	}
	
	public void setMediate_result(String mediate_result) {
		this.mediate_result = mediate_result;
	}
	
	public String getSession_date() {
		return session_date;
	}
	
	public void setSession_date(String session_date) {
		this.session_date = session_date;
	}
	
	public String getSession_result() {
		return session_result;
	}
	
	public void setSession_result(String session_result) {
		this.session_result = session_result;
	}
	
}
