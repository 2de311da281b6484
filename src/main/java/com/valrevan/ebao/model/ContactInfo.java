/*
 * Mutable bean of five strings with no checks. address has a setter but no getter, so a value set
 * there cannot be read back through this class. equals is not overridden, so two instances with
 * the same texts are still different.
 */
package com.valrevan.ebao.model;

/**
 * A plain holder of the texts that the list screens fill and their adapters show.
 */
public class ContactInfo {

	private String name;
	private String idCard;
	private String mobile;
	private String remark;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
