/*
 * Wraps a list of DocSearchFreq records in a BaseEntity subclass; the list is held by reference
 * and stays null until set.
 */
package com.valrevan.app.vo;

import java.util.List;

public class DocSearchFreqList extends BaseEntity {

	private static final long serialVersionUID = 3866239759331471499L;
	
	private List<DocSearchFreq> docSearchList;

	public List<DocSearchFreq> getDocSearchList() {
		return docSearchList;
	}

	public void setDocSearchList(List<DocSearchFreq> docSearchList) {
		this.docSearchList = docSearchList;
	}

	

}
