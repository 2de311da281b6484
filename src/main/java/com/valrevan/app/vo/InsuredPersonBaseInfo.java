/*
 * Aggregates one insured person's data in a BaseEntity subclass: personal details, pension data,
 * medical treatment data and a list of InsuranceBaseInfo entries. Each part is set independently,
 * so any of them may be null while the others are filled.
 */
package com.valrevan.app.vo;

import java.util.List;

public class InsuredPersonBaseInfo extends BaseEntity {

	private static final long serialVersionUID = -4885723334802312123L;
	
	private PersonalBaseInfo 		personalInfo;
	private	PensionBaseInfo			pension;
	private MedicalTreatmentBaseInfo medicalTreatment;
	/**
	 * Held by reference; the setter does not copy the list, so later changes to it show through
	 * this object.
	 */
	private List<InsuranceBaseInfo> insuranceList;
	
	public List<InsuranceBaseInfo> getInsuranceList() {
		return insuranceList;
	}

	public void setInsuranceList(List<InsuranceBaseInfo> insuranceList) {
		this.insuranceList = insuranceList;
	}

	public MedicalTreatmentBaseInfo getMedicalTreatment() {
		return medicalTreatment;
	}

	public void setMedicalTreatment(
			MedicalTreatmentBaseInfo medicalTreatment) {
		this.medicalTreatment = medicalTreatment;
	}

	public PensionBaseInfo getPension() {
		return pension;
	}

	public void setPension(PensionBaseInfo pension) {
		this.pension = pension;
	}

	public PersonalBaseInfo getPersonalInfo() {
		return personalInfo;
	}

	public void setPersonalInfo(PersonalBaseInfo personalInfo) {
		this.personalInfo = personalInfo;
	}

	
}
