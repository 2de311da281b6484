/*
 * Wraps a list of DocMiItemStuff records in a BaseEntity subclass, storing and returning the
 * caller's list reference without copying it.
 */
package com.valrevan.app.vo;

import java.util.List;

public class DocMiItemStuffInfoList extends BaseEntity {

	private static final long serialVersionUID = 3866239759331471499L;
	
	private List<DocMiItemStuff> docMiItemList;

	public List<DocMiItemStuff> getDocMiItemList() {
		return docMiItemList;
	}

	public void setDocMiItemList(List<DocMiItemStuff> docMiItemList) {
		this.docMiItemList = docMiItemList;
	}

}
