/*
 * Mutable bean of five strings, each with a getter and a setter. Nothing is checked, so null and
 * empty texts pass through to the adapter unchanged. equals is not overridden, so identity decides
 * equality.
 */
package com.valrevan.ebao.model;

/**
 * A plain holder of the texts that a list screen fills and its adapter shows.
 */
public class ProfileInfo {

	private String name;
	private String idCard;
	private String city;
	private String bankName;
	private String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
