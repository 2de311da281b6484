/*
 * Holds the full breakdown of one visit as plain strings through a BaseEntity subtype. The
 * identifying fields repeat VisitRecord's, and the class adds diagnosis, funding sources, cash
 * paid and the admission and discharge dates. Every field is a bare getter and setter pair with no
 * parsing, validation or cross-field checks. A caller that wants the funding parts to add up to
 * the total, or the discharge date to follow the entry date, has to check that itself.
 */
package com.valrevan.app.vo;

public class VisitRecordDetail extends BaseEntity {
	/**
	 * Declared here because static fields are per class. It shares its value with VisitRecord,
	 * which is harmless because serialization matches the id together with the class name.
	 */
	private static final long serialVersionUID = 4668723710782829500L;
	private String treatment_id;// 就诊流水号 string
	private String treat_date;// 就诊日期 string
	private String hosp;// 医院 string
	private String diagnosis_result;// 诊断结果 string
	/**
	 * Holds a code rather than display text, so showing it needs a lookup outside this class.
	 */
	private String treat_type;// 就诊类别 string 字典码
	private String amount;// 总支出 string
	private String overall_payment;// 社保全额支付 string
	/**
	 * The double underscore is carried into the accessor names. Renaming the field means changing
	 * every call to getSerious__payment and setSerious__payment.
	 */
	private String serious__payment;// 大病医疗 string
	private String social_relief;// 民政救助 string
	private String other_payment;// 其它补助 string
	private String one_level_account;// 一卡通支出 string
	private String two_level_account;// 二卡通支出 string
	private String personal_cash;// 个人现金自付 string
	/**
	 * Both dates are free text with no format enforced. Comparing them or computing a length of
	 * stay needs explicit parsing and a null check.
	 */
	private String entr_date;// 入院日期 string
	private String disch_date;// 出院日期 string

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

	public String getHosp() {
		return hosp;
	}

	public void setHosp(String hosp) {
		this.hosp = hosp;
	}

	public String getDiagnosis_result() {
		return diagnosis_result;
	}

	public void setDiagnosis_result(String diagnosis_result) {
		this.diagnosis_result = diagnosis_result;
	}

	public String getTreat_type() {
		return treat_type;
	}

	public void setTreat_type(String treat_type) {
		this.treat_type = treat_type;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getOverall_payment() {
		return overall_payment;
	}

	public void setOverall_payment(String overall_payment) {
		this.overall_payment = overall_payment;
	}

	public String getSerious__payment() {
		return serious__payment;
	}

	public void setSerious__payment(String serious__payment) {
		this.serious__payment = serious__payment;
	}

	public String getSocial_relief() {
		return social_relief;
	}

	public void setSocial_relief(String social_relief) {
		this.social_relief = social_relief;
	}

	public String getOther_payment() {
		return other_payment;
	}

	public void setOther_payment(String other_payment) {
		this.other_payment = other_payment;
	}

	public String getOne_level_account() {
		return one_level_account;
	}

	public void setOne_level_account(String one_level_account) {
		this.one_level_account = one_level_account;
	}

	public String getTwo_level_account() {
		return two_level_account;
	}

	public void setTwo_level_account(String two_level_account) {
		this.two_level_account = two_level_account;
	}

	public String getPersonal_cash() {
		return personal_cash;
	}

	public void setPersonal_cash(String personal_cash) {
		this.personal_cash = personal_cash;
	}

	public String getEntr_date() {
		return entr_date;
	}

	public void setEntr_date(String entr_date) {
		this.entr_date = entr_date;
	}

	public String getDisch_date() {
		return disch_date;
	}

	public void setDisch_date(String disch_date) {
		this.disch_date = disch_date;
	}
}
