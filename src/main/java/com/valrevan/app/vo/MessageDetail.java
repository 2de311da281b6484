/*
 * Read-only holder of a single text field, set by whatever parses the answer.
 */
package com.valrevan.app.vo;

/**
 * Where a message's page is, under the server's address.
 */
public class MessageDetail {

	private String msgDetailUrl;

	public String getMsgDetailUrl() {
		return msgDetailUrl;
	}

}
