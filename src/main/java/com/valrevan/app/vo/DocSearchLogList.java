/*
 * Wraps a list of DocSearchLog entries in a BaseEntity subclass, storing and returning the list
 * reference as given.
 */
package com.valrevan.app.vo;

import java.util.List;

public class DocSearchLogList extends BaseEntity {

	private static final long serialVersionUID = 3866239759331471499L;
	
	private List<DocSearchLog> docLogList;

	public List<DocSearchLog> getDocLogList() {
		return docLogList;
	}

	public void setDocLogList(List<DocSearchLog> docLogList) {
		this.docLogList = docLogList;
	}

	

}
