/*
 * Holds one calculated contribution split for a single insurance type: the person's share and the
 * unit's share, both kept as text.
 */
package com.valrevan.app.vo;

public class SiPayCalResult {

	private String si_type;// 险种名称
	
	private String person_pay;//个人缴费金额
	
	private String unit_pay;//单位缴费金额
	

	public String getSi_type() {
		return si_type;
	}

	public void setSi_type(String si_type) {
		this.si_type = si_type;
	}

	public String getPerson_pay() {
		return person_pay;
	}

	public void setPerson_pay(String person_pay) {
		this.person_pay = person_pay;
	}

	public String getUnit_pay() {
		return unit_pay;
	}

	public void setUnit_pay(String unit_pay) {
		this.unit_pay = unit_pay;
	}
	
	
}
