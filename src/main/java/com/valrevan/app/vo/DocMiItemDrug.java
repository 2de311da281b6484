/*
 * A slimmer row than DocMiItem: only the id, name, spec and first self ratio, all text, each with
 * just a getter.
 */
package com.valrevan.app.vo;

/**
 * One row of the drug catalogue.
 */
public class DocMiItemDrug {

	private String mi_item_id;
	private String mi_item_name;
	private String spec;
	private String self_ratio1;

	public String getMi_item_id() {
		return mi_item_id;
	}

	public String getMi_item_name() {
		return mi_item_name;
	}

	public String getSpec() {
		return spec;
	}

	public String getSelf_ratio1() {
		return self_ratio1;
	}

}
