/*
 * Wraps a list of DocMiItemTreat rows in a BaseEntity subclass; the accessors store and return the
 * caller's list reference itself.
 */
package com.valrevan.app.vo;

import java.util.List;

public class DocMiItemTreatInfoList extends BaseEntity {

	private static final long serialVersionUID = 3866239759331471499L;
	
	private List<DocMiItemTreat> docMiItemList;

	public List<DocMiItemTreat> getDocMiItemList() {
		return docMiItemList;
	}

	public void setDocMiItemList(List<DocMiItemTreat> docMiItemList) {
		this.docMiItemList = docMiItemList;
	}

}
