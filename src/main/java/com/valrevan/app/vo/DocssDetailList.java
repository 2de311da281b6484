/*
 * Wraps a list of Docss entries in a BaseEntity subclass so that several details are returned
 * together.
 */
package com.valrevan.app.vo;

import java.util.List;

public class DocssDetailList extends BaseEntity  {

	private List<Docss> docDetailList;

	public List<Docss> getDocDetailList() {
		return docDetailList;
	}

	public void setDocDetailList(List<Docss> docDetailList) {
		this.docDetailList = docDetailList;
	}
}
