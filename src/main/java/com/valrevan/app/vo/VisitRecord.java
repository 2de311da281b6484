/*
 * Holds one visit's summary as plain strings: serial number, date, visit category, hospital and
 * total spending. It has getter and setter pairs and Java serialization support, and no field is
 * parsed or checked.
 */
package com.valrevan.app.vo;

import java.io.Serializable;

public class VisitRecord implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable across recompiles as long as the
	 * field set stays compatible.
	 */
	private static final long serialVersionUID = 4668723710782829500L;
	private String treatment_id;// 就诊流水号 string
	private String treat_date;// 就诊日期 string
	private String treat_type;// 就诊类别 string
	private String hosp;// 医院 string
	/**
	 * The total is kept as text, so any arithmetic on it must first parse it and must handle null
	 * or non-numeric values.
	 */
	private String amount;// 总支出 string

	public String getTreatment_id() {
		return treatment_id;
	}

	public void setTreatment_id(String treatment_id) {
		this.treatment_id = treatment_id;
	}

	public String getTreat_date() {
		return treat_date;
	}

	public void setTreat_date(String treat_date) {
		this.treat_date = treat_date;
	}

	public String getTreat_type() {
		return treat_type;
	}

	public void setTreat_type(String treat_type) {
		this.treat_type = treat_type;
	}

	public String getHosp() {
		return hosp;
	}

	public void setHosp(String hosp) {
		this.hosp = hosp;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
