/*
 * Holds one search log entry: a log id, the user id, the searched word and the document type and
 * subtype, each reached through snake_case getters and setters.
 */
package com.valrevan.app.vo;

public class DocSearchLog {

	private String log_id;
	private String tm_user_id;
	private String word;
	/**
	 * Unlike the other fields this is a primitive int, so an unset value reads as 0, not null.
	 */
	private int doc_type_id;
	private String sub_type_id;
	public String getLog_id() {
		return log_id;
	}
	public void setLog_id(String log_id) {
		this.log_id = log_id;
	}
	public String getTm_user_id() {
		return tm_user_id;
	}
	public void setTm_user_id(String tm_user_id) {
		this.tm_user_id = tm_user_id;
	}
	public String getWord() {
		return word;
	}
	public void setWord(String word) {
		this.word = word;
	}
	
	public String getSub_type_id() {
		return sub_type_id;
	}
	public void setSub_type_id(String sub_type_id) {
		this.sub_type_id = sub_type_id;
	}
	public int getDoc_type_id() {
		return doc_type_id;
	}
	public void setDoc_type_id(int doc_type_id) {
		this.doc_type_id = doc_type_id;
	}
	
	
	
	
}
