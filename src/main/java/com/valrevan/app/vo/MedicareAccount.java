/*
 * Holds one year's account figures as a BaseEntity subclass: a base, balance, income and pay for
 * the one-level account, balance, income and pay for the two-level account, the current year's
 * income and the year itself. Every value is a String.
 */
package com.valrevan.app.vo;

public class MedicareAccount extends BaseEntity {

	private static final long serialVersionUID = 6983975934783086123L;

	private String one_level_acco_base;//统筹账户基数
	
	/**
	 * Balance, income and pay are stored separately; nothing here checks that a balance matches
	 * income minus pay, so any such consistency rests on the data source.
	 */
	private String one_level_acco_balan;
	
	private String one_level_acco_income;
	
	private String one_level_acco_pay;
	
	/**
	 * The two-level account has no base field, unlike the one-level account.
	 */
	private String two_level_acco_balan;
	
	private String two_level_acco_income;
	
	private String two_level_acco_pay;

	private String cur_year_income;

	/**
	 * Text, so comparing years requires parsing or a fixed-width form.
	 */
	private String ss_year;
	
	public String getOne_level_acco_base() {
		return one_level_acco_base;
	}

	public void setOne_level_acco_base(String one_level_acco_base) {
		this.one_level_acco_base = one_level_acco_base;
	}

	public String getSs_year() {
		return ss_year;
	}

	public void setSs_year(String ss_year) {
		this.ss_year = ss_year;
	}

	public String getOne_level_acco_balan() {
		return one_level_acco_balan;
	}
	
	public void setOne_level_acco_balan(String one_level_acco_balan) {
		this.one_level_acco_balan = one_level_acco_balan;
	}

	public String getOne_level_acco_income() {
		return one_level_acco_income;
	}

	public void setOne_level_acco_income(String one_level_acco_income) {
		this.one_level_acco_income = one_level_acco_income;
	}

	public String getOne_level_acco_pay() {
		return one_level_acco_pay;
	}

	public void setOne_level_acco_pay(String one_level_acco_pay) {
		this.one_level_acco_pay = one_level_acco_pay;
	}

	public String getTwo_level_acco_balan() {
		return two_level_acco_balan;
	}

	public void setTwo_level_acco_balan(String two_level_acco_balan) {
		this.two_level_acco_balan = two_level_acco_balan;
	}

	public String getTwo_level_acco_income() {
		return two_level_acco_income;
	}

	public void setTwo_level_acco_income(String two_level_acco_income) {
		this.two_level_acco_income = two_level_acco_income;
	}

	public String getTwo_level_acco_pay() {
		return two_level_acco_pay;
	}

	public void setTwo_level_acco_pay(String two_level_acco_pay) {
		this.two_level_acco_pay = two_level_acco_pay;
	}

	public String getCur_year_income() {
		return cur_year_income;
	}

	public void setCur_year_income(String cur_year_income) {
		this.cur_year_income = cur_year_income;
	}
}
