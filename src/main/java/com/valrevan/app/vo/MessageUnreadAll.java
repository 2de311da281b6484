/*
 * Carries one unread count in a BaseEntity subclass; the Integer field can be null when unset,
 * unlike a primitive.
 */
package com.valrevan.app.vo;

public class MessageUnreadAll extends BaseEntity {

	private static final long serialVersionUID = 5533822528151371809L;


	
	private Integer countnum;

	public Integer getCountnum() {
		return countnum;
	}

	public void setCountnum(Integer countnum) {
		this.countnum = countnum;
	}



}
