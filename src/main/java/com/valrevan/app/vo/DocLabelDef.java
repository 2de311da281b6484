/*
 * Plain mutable bean: both fields are strings with a getter and a setter, and nothing checks or
 * normalises them.
 */
package com.valrevan.app.vo;

/**
 * A label of the knowledge documents: its name and type id.
 */
public class DocLabelDef {

	private String docLabelName;
	private String docLabelTypeId;

	public String getDocLabelName() {
		return docLabelName;
	}

	public void setDocLabelName(String docLabelName) {
		this.docLabelName = docLabelName;
	}

	public String getDocLabelTypeId() {
		return docLabelTypeId;
	}

	public void setDocLabelTypeId(String docLabelTypeId) {
		this.docLabelTypeId = docLabelTypeId;
	}

}
