/*
 * Wraps a list of DocssPart entries in a BaseEntity subclass, holding the list reference exactly
 * as given.
 */
package com.valrevan.app.vo;

import java.util.List;

public class DocssPartList extends BaseEntity {

	private List<DocssPart> docssPartList;

	public List<DocssPart> getDocssPartList() {
		return docssPartList;
	}

	public void setDocssPartList(List<DocssPart> docssPartList) {
		this.docssPartList = docssPartList;
	}

}
