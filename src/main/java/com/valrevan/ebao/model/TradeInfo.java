/*
 * Mutable bean of two strings and an int count. A count that is never set reads as zero, and
 * nothing here rejects a negative one.
 */
package com.valrevan.ebao.model;

/**
 * One row of the message groups: title, summary and the unread count.
 */
public class TradeInfo {

	private String title;
	private String content;
	private int unreadCount;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

}
