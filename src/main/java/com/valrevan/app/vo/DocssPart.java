/*
 * Both fields are text with only getters, so a caller tests the keep flag by string comparison,
 * not as a boolean.
 */
package com.valrevan.app.vo;

/**
 * A knowledge document's page address and whether the user keeps it (has_store "1").
 */
public class DocssPart extends BaseEntity {

	private static final long serialVersionUID = 4698588183092546921L;

	private String html_title;
	private String has_store;

	public String getHtml_title() {
		return html_title;
	}

	public String getHas_store() {
		return has_store;
	}

}
