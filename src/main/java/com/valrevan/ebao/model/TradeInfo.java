package com.valrevan.ebao.model;

/**
 * One row of the message groups: title, summary and the unread count.
 */
public class TradeInfo {

	private String orderNo;
	private String payType;
	private int amount;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

}
