/*
 * One enrolment record per insurance type, held as five strings. SiUserDetailInfo groups lists of
 * these under string keys in siSpeciesMap.
 */
package com.valrevan.app.vo;

public class SiSpecies {

	private String si_type;// 险种名称
	
	private String si_org;//经办机构名称
	
	private String si_ptype;//参保人员类别
	
	/**
	 * Both state fields are free text, and no allowed set of values is enforced here. Compare them
	 * against the exact strings the data source supplies.
	 */
	private String si_state;//参保状态
	
	private String si_paystate;//缴费状态

	public String getSi_type() {
		return si_type;
	}

	public void setSi_type(String si_type) {
		this.si_type = si_type;
	}

	public String getSi_org() {
		return si_org;
	}

	public void setSi_org(String si_org) {
		this.si_org = si_org;
	}

	public String getSi_ptype() {
		return si_ptype;
	}

	public void setSi_ptype(String si_ptype) {
		this.si_ptype = si_ptype;
	}

	public String getSi_state() {
		return si_state;
	}

	public void setSi_state(String si_state) {
		this.si_state = si_state;
	}

	public String getSi_paystate() {
		return si_paystate;
	}

	public void setSi_paystate(String si_paystate) {
		this.si_paystate = si_paystate;
	}
   
	
}
