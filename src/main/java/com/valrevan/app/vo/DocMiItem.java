/*
 * Read-only holder for one catalogue item's details alongside the shared code and message. Every
 * field, including flags, ratios and limits, is a string with only a getter, so a screen that
 * needs numbers or booleans must convert them itself.
 */
package com.valrevan.app.vo;

/**
 * The details of one catalogue item (drug, material or treatment); each screen shows its own fields, as text.
 */
public class DocMiItem extends BaseEntity {

	private static final long serialVersionUID = -2871845487188771650L;

	private String mi_item_name;
	private String mi_item_code;
	private String brand_name;
	private String brand;
	private String spec;
	private String unit;
	private String company;
	private String appr_no;
	/**
	 * drug_name sits beside mi_item_name, so an item can carry two names; which one is shown is up
	 * to the screen.
	 */
	private String drug_name;
	/**
	 * The flag fields hold the server's text as sent. Nothing here turns them into booleans or
	 * checks their values.
	 */
	private String drug_pre_flag;
	private String l1_use_flag;
	private String l2_use_flag;
	private String com_use_flag;
	private String shop_use_flag;
	/**
	 * Two self ratios, then top_limit, three numbered limits and com_hosp_limit, all held as
	 * unparsed text.
	 */
	private String self_ratio1;
	private String self_ratio2;
	private String top_limit;
	private String l1_limit;
	private String l2_limit;
	private String l3_limit;
	private String com_hosp_limit;
	private String chrg_type_name;

	public String getMi_item_name() {
		return mi_item_name;
	}

	public String getMi_item_code() {
		return mi_item_code;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getBrand() {
		return brand;
	}

	public String getSpec() {
		return spec;
	}

	public String getUnit() {
		return unit;
	}

	public String getCompany() {
		return company;
	}

	public String getAppr_no() {
		return appr_no;
	}

	public String getDrug_name() {
		return drug_name;
	}

	public String getDrug_pre_flag() {
		return drug_pre_flag;
	}

	public String getL1_use_flag() {
		return l1_use_flag;
	}

	public String getL2_use_flag() {
		return l2_use_flag;
	}

	public String getCom_use_flag() {
		return com_use_flag;
	}

	public String getShop_use_flag() {
		return shop_use_flag;
	}

	public String getSelf_ratio1() {
		return self_ratio1;
	}

	public String getSelf_ratio2() {
		return self_ratio2;
	}

	public String getTop_limit() {
		return top_limit;
	}

	public String getL1_limit() {
		return l1_limit;
	}

	public String getL2_limit() {
		return l2_limit;
	}

	public String getL3_limit() {
		return l3_limit;
	}

	public String getCom_hosp_limit() {
		return com_hosp_limit;
	}

	public String getChrg_type_name() {
		return chrg_type_name;
	}

}
