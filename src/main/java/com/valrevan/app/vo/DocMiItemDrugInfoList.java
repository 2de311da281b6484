/*
 * Adds the drug rows to the shared code and message. Nothing here records the page number or the
 * total row count.
 */
package com.valrevan.app.vo;

import java.util.List;

/**
 * A page of the drug catalogue.
 */
public class DocMiItemDrugInfoList extends BaseEntity {

	private static final long serialVersionUID = 5543740175027113806L;

	private List<DocMiItemDrug> docMiItemList;

	public List<DocMiItemDrug> getDocMiItemList() {
		return docMiItemList;
	}

}
