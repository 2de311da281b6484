/*
 * The group id is text and the count is an int, so a count that is never set reads as zero.
 */
package com.valrevan.app.vo;

/**
 * The count of unread messages in one message group.
 */
public class MessageUnread {

	private String msg_group_id;
	private int countnum;

	public String getMsg_group_id() {
		return msg_group_id;
	}

	public int getCountnum() {
		return countnum;
	}

}
