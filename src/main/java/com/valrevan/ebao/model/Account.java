package com.valrevan.ebao.model;

/**
 * A name and id pair: the screens' filter lists show userId and report token as the id.
 */
public class Account {

	private String userId;
	private String token;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
