/*
 * A single visit row of four strings. No rank or ordering field exists, so any ranking comes from
 * the list order the caller builds.
 */
package com.valrevan.app.vo;

public class TreatTypeRank extends BaseEntity {
	
	private String treat_date;// 就医时间
	
	private String treat_type;// 就医方式

	private String diag_name;// 病种名称
	
	/**
	 * The cost is text, so parse it before sorting or summing.
	 */
	private String treat_cost;//就医费用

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

	public String getDiag_name() {
		return diag_name;
	}

	public void setDiag_name(String diag_name) {
		this.diag_name = diag_name;
	}

	public String getTreat_cost() {
		return treat_cost;
	}

	public void setTreat_cost(String treat_cost) {
		this.treat_cost = treat_cost;
	}
	
	
}
