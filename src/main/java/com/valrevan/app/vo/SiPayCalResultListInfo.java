/*
 * Groups per-insurance calculation results under one contribution base, with person and unit
 * totals alongside. The totals are plain strings set separately, never summed from
 * cal_result_list. Whoever fills this object must therefore compute them from the same list it
 * stores.
 */
package com.valrevan.app.vo;

import java.util.List;

public class SiPayCalResultListInfo extends BaseEntity {
	
	private static final long serialVersionUID = 5152006902744359762L;

	private String pay_base;//缴费基数
	
	private String person_pay_total;//个人缴费总额

	private String unit_pay_total;//单位缴费总额
	
	private List<SiPayCalResult> cal_result_list;

	public String getPay_base() {
		return pay_base;
	}

	public void setPay_base(String pay_base) {
		this.pay_base = pay_base;
	}

	public List<SiPayCalResult> getCal_result_list() {
		return cal_result_list;
	}

	/**
	 * Keeps the given list reference without copying it.
	 */
	public void setCal_result_list(List<SiPayCalResult> cal_result_list) {
		this.cal_result_list = cal_result_list;
	}

	public String getPerson_pay_total() {
		return person_pay_total;
	}

	public void setPerson_pay_total(String person_pay_total) {
		this.person_pay_total = person_pay_total;
	}

	public String getUnit_pay_total() {
		return unit_pay_total;
	}

	public void setUnit_pay_total(String unit_pay_total) {
		this.unit_pay_total = unit_pay_total;
	}
	

}
