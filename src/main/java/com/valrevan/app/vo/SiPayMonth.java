/*
 * One insurance type's entry for a contribution month, holding the type, its base, and the unit
 * and personal amounts as unparsed strings.
 */
package com.valrevan.app.vo;

public class SiPayMonth {
	
	private String si_type;//险种名
	
	/**
	 * No link between the base and the two amounts is checked here; each is stored exactly as
	 * given.
	 */
	private String base;//基数
	
	private String org_amount;//单位缴费额
	
	private String person_amount;//个人缴费额

	public String getSi_type() {
		return si_type;
	}

	public void setSi_type(String si_type) {
		this.si_type = si_type;
	}

	public String getBase() {
		return base;
	}

	public void setBase(String base) {
		this.base = base;
	}

	public String getOrg_amount() {
		return org_amount;
	}

	public void setOrg_amount(String org_amount) {
		this.org_amount = org_amount;
	}

	public String getPerson_amount() {
		return person_amount;
	}

	public void setPerson_amount(String person_amount) {
		this.person_amount = person_amount;
	}
	
	

}
