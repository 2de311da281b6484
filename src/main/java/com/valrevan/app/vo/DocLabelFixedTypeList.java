/*
 * Adds the list of label groups to the shared code and message. The list can only be read, through
 * its getter.
 */
package com.valrevan.app.vo;

import java.util.List;

/**
 * The label groups of a document type.
 */
public class DocLabelFixedTypeList extends BaseEntity {

	private static final long serialVersionUID = -3464328668163335093L;

	private List<DocLabelFixedType> labelFixedTypeList;

	public List<DocLabelFixedType> getLabelFixedTypeList() {
		return labelFixedTypeList;
	}

}
