/*
 * Wraps a single MessageDetail in a BaseEntity subclass; despite the name it holds one object, not
 * a list.
 */
package com.valrevan.app.vo;

public class MessageDetailList  extends BaseEntity {

	private static final long serialVersionUID = 4818412586425545870L;

	private MessageDetail msgDetail;

	public MessageDetail getMsgDetail() {
		return msgDetail;
	}

	public void setMsgDetail(MessageDetail msgDetail) {
		this.msgDetail = msgDetail;
	}

	
}
