/*
 * Holds calculated pension and medical contribution figures, with the medical amount split into
 * person and government shares and a total for each insurance. Every amount starts as the text
 * "0.0", so a figure never set reads as "0.0" instead of null.
 */
package com.valrevan.app.vo;

public class UrbanResidentsCalResult extends BaseEntity {

	/**
	 * Keep this fixed while older serialized forms must still deserialize.
	 */
	private static final long serialVersionUID = 1L;

    /*养老缴费金额*/
    private String pension = "0.0";

    /*养老缴费总金额*/
    private String pension_total = "0.0";

    /*医疗个人缴费金额*/
    private String medical_insurance_for_person = "0.0";

    /*医疗政府缴费金额*/
    private String medical_insurance_for_government = "0.0";

    /*医疗缴费总金额*/
    private String medical_insurance_total = "0.0";

	public String getPension() {
		return pension;
	}

	public void setPension(String pension) {
		this.pension = pension;
	}

	public String getPension_total() {
		return pension_total;
	}

	public void setPension_total(String pension_total) {
		this.pension_total = pension_total;
	}

	public String getMedical_insurance_for_person() {
		return medical_insurance_for_person;
	}

	public void setMedical_insurance_for_person(String medical_insurance_for_person) {
		this.medical_insurance_for_person = medical_insurance_for_person;
	}

	public String getMedical_insurance_for_government() {
		return medical_insurance_for_government;
	}

	public void setMedical_insurance_for_government(String medical_insurance_for_government) {
		this.medical_insurance_for_government = medical_insurance_for_government;
	}

	public String getMedical_insurance_total() {
		return medical_insurance_total;
	}

	/**
	 * Totals are set on their own, and nothing here adds the shares together. For example, setting
	 * the person share to 30.0 and the government share to 70.0 leaves this at "0.0" until it is
	 * set to "100.0".
	 */
	public void setMedical_insurance_total(String medical_insurance_total) {
		this.medical_insurance_total = medical_insurance_total;
	}

}
