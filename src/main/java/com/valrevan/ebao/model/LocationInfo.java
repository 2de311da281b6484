/*
 * Three strings, each set on its own: setting one leaves the others untouched, and nothing here
 * checks the values.
 */
package com.valrevan.ebao.model;

/**
 * The conditions that a filtered list screen keeps: district, street and sort mode.
 */
public class LocationInfo {

	private String district;
	private String street;
	private String mode;

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

}
