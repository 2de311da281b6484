/*
 * Part of the stand-in server (see StubServer): an answer with a non-zero code and its message.
 */
package com.valrevan.ebao.stubserver;

public class ApiError extends Exception {

	final int code;

	public ApiError(int code, String message) {
		super(message);
		this.code = code;
	}
}
