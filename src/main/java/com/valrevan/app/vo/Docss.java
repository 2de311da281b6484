/*
 * Describes one Docss entry: its id, type, title, publication time, a type id and a list of
 * DocLabelDef labels, all exposed through snake_case accessors.
 */
package com.valrevan.app.vo;

import java.util.List;

public class Docss {

	private String doc_ss_id;
	private String doc_type;
	private String title;
	/**
	 * The list reference is stored and returned as passed, so changes a caller makes through it
	 * are seen by every holder of this object.
	 */
	private List<DocLabelDef> labelList;
	/**
	 * Held as text, so no date format is enforced here.
	 */
	private String pub_time;
	private String doc_ss_type_id;
	
	public String getDoc_ss_id() {
		return doc_ss_id;
	}
	public void setDoc_ss_id(String doc_ss_id) {
		this.doc_ss_id = doc_ss_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public List<DocLabelDef> getLabelList() {
		return labelList;
	}
	public void setLabelList(List<DocLabelDef> labelList) {
		this.labelList = labelList;
	}
	public String getPub_time() {
		return pub_time;
	}
	public void setPub_time(String pub_time) {
		this.pub_time = pub_time;
	}
	 public String getDoc_ss_type_id() {
		return doc_ss_type_id;
	}
	public void setDoc_ss_type_id(String doc_ss_type_id) {
		this.doc_ss_type_id = doc_ss_type_id;
	}
	public String getDoc_type() {
		return doc_type;
	}
	public void setDoc_type(String doc_type) {
		this.doc_type = doc_type;
	}
	
	
}
