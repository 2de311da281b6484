/*
 * Adds one page of messages to the shared code and message. Fetching further pages is up to the
 * caller.
 */
package com.valrevan.app.vo;

import java.util.List;

/**
 * A page of the user's messages.
 */
public class MessageList extends BaseEntity {

	private static final long serialVersionUID = -7277024414966666749L;

	private List<Message> list;

	public List<Message> getList() {
		return list;
	}

}
