/*
 * Everything is read-only except the phone number, which a screen may change and then store
 * through UserManager.saveUser. It extends BaseEntity, so the login answer parses straight into
 * it.
 */
package com.valrevan.app.vo;

/**
 * The logged-in user as the server returns it at login.
 */
public class EbaoUser extends BaseEntity {

	private static final long serialVersionUID = -6779582665865529254L;

	private String username;
	private String id_no;
	private String phone_no;

	public String getUsername() {
		return username;
	}

	public String getId_no() {
		return id_no;
	}

	public String getPhone_no() {
		return phone_no;
	}

	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}

}
