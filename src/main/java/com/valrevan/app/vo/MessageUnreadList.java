/*
 * Wraps a list of MessageUnread records in a BaseEntity subclass, stored and returned by reference
 * without copying.
 */
package com.valrevan.app.vo;

import java.util.List;

public class MessageUnreadList extends BaseEntity {
	
	private static final long serialVersionUID = -2830599708631362466L;

	private List<MessageUnread> list;

	public List<MessageUnread> getList() {
		return list;
	}

	public void setList(List<MessageUnread> list) {
		this.list = list;
	}

}
