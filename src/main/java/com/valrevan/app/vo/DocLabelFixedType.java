/*
 * Mutable bean pairing a group name with its labels. The setter keeps the caller's list by
 * reference, so later changes to that list show through the getter.
 */
package com.valrevan.app.vo;

import java.util.List;

/**
 * A named group of document labels.
 */
public class DocLabelFixedType {

	private String fixedTypeName;
	private List<DocLabelDef> docLabelDefList;

	public String getFixedTypeName() {
		return fixedTypeName;
	}

	public void setFixedTypeName(String fixedTypeName) {
		this.fixedTypeName = fixedTypeName;
	}

	public List<DocLabelDef> getDocLabelDefList() {
		return docLabelDefList;
	}

	public void setDocLabelDefList(List<DocLabelDef> docLabelDefList) {
		this.docLabelDefList = docLabelDefList;
	}

}
