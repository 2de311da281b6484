/*
 * Records that a user stored a document: the store id, user id, document type, document id and
 * store time.
 */
package com.valrevan.app.vo;

import java.sql.Date;

public class DocStore {

	private String docStoreId;
	/**
	 * Numeric here, while DocSearchLog keeps its user id as a String, so values passed between
	 * them need conversion.
	 */
	private long   tmUserId;
	private int    docTypeId;
	private String docId;
	/**
	 * A java.sql.Date, which is meant to carry a date without a time of day.
	 */
	private Date   storeTime;
	
	public String getDocStoreId() {
		return docStoreId;
	}
	public void setDocStoreId(String docStoreId) {
		this.docStoreId = docStoreId;
	}
	public long getTmUserId() {
		return tmUserId;
	}
	public void setTmUserId(long tmUserId) {
		this.tmUserId = tmUserId;
	}
	public int getDocTypeId() {
		return docTypeId;
	}
	public void setDocTypeId(int docTypeId) {
		this.docTypeId = docTypeId;
	}
	public String getDocId() {
		return docId;
	}
	public void setDocId(String docId) {
		this.docId = docId;
	}
	public Date getStoreTime() {
		return storeTime;
	}
	public void setStoreTime(Date storeTime) {
		this.storeTime = storeTime;
	}
	
}
