/*
 * Status fields shared by every server answer. loadForPost first parses an answer as this class to
 * read code, and parses the full subclass only when code is 0.
 */
package com.valrevan.app.vo;

import java.io.Serializable;

/**
 * What every answer of the server carries: code 0 is success, any other code comes with a message.
 */
public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 3072383214512271473L;

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

}
