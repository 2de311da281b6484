/*
 * Holds one item row of four string fields with plain getters and setters. The snake_case property
 * names match the field names exactly, so any mapping keyed on property names must use them as
 * written.
 */
package com.valrevan.app.vo;

public class DocMiItemTreat extends BaseEntity{

	private String mi_item_id;
	private String mi_item_name;
	private String unit;
	/**
	 * Kept as a String, so any numeric use must parse it and handle null.
	 */
	private String self_ratio1;
	
	public String getMi_item_id() {
		return mi_item_id;
	}
	public void setMi_item_id(String mi_item_id) {
		this.mi_item_id = mi_item_id;
	}
	public String getMi_item_name() {
		return mi_item_name;
	}
	public void setMi_item_name(String mi_item_name) {
		this.mi_item_name = mi_item_name;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getSelf_ratio1() {
		return self_ratio1;
	}
	public void setSelf_ratio1(String self_ratio1) {
		this.self_ratio1 = self_ratio1;
	}
	
}
