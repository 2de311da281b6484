/*
 * Holds one search-term count record: a word, the document type and subtype it was searched under,
 * a running count, and creation and update timestamps. It does not extend BaseEntity and is
 * carried in bulk by DocSearchFreqList.
 */
package com.valrevan.app.vo;

import java.sql.Timestamp;

public class DocSearchFreq {
	
	private String searchId;
	private String word;
	
	/**
	 * A primitive int, so an unset value reads as 0 rather than null.
	 */
	private int    docTypeId;
	private String subTypeId;
	/**
	 * A primitive long, so it reads as 0 on a new instance until set.
	 */
	private long   cnt;
	private Timestamp updTime;
	private Timestamp crtTime;
	
	public String getSearchId() {
		return searchId;
	}
	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}
	public String getWord() {
		return word;
	}
	public void setWord(String word) {
		this.word = word;
	}
 
	
	public int getDocTypeId() {
		return docTypeId;
	}
	public void setDocTypeId(int docTypeId) {
		this.docTypeId = docTypeId;
	}
	public String getSubTypeId() {
		return subTypeId;
	}
	public void setSubTypeId(String subTypeId) {
		this.subTypeId = subTypeId;
	}
	
	public long getCnt() {
		return cnt;
	}
	public void setCnt(long cnt) {
		this.cnt = cnt;
	}
	public Timestamp getUpdTime() {
		return updTime;
	}
	public void setUpdTime(Timestamp updTime) {
		this.updTime = updTime;
	}
	public Timestamp getCrtTime() {
		return crtTime;
	}
	public void setCrtTime(Timestamp crtTime) {
		this.crtTime = crtTime;
	}
	
	
	
	
	
}
