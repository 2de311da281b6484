/*
 * Read-only holder for the person's details alongside the shared code and message. Every field,
 * dates included, stays a string with only a getter, so display code formats them, and
 * BaseActivity.getStrings can blank a null or the text null.
 */
package com.valrevan.app.vo;

/**
 * The insured person's own details, as text; pic is the photo as the server sends it.
 */
public class PersonalBaseInfo extends BaseEntity {

	private static final long serialVersionUID = -5803767648355852968L;

	private String real_name;
	private String sex;
	private String national;
	/**
	 * birthday and work_start_date are text in whatever form the server sends; nothing here parses
	 * them.
	 */
	private String birthday;
	/**
	 * This id_no and the one in EbaoUser are separate fields, filled by different answers.
	 */
	private String id_no;
	private String ss_card_Id;
	private String pic;
	private String registration_no;
	private String work_start_date;
	private String area;
	private String living_status;
	private String employment_status;
	private String registered_residence;
	/**
	 * mobile is a separate field from EbaoUser.phone_no, so changing one does not change the
	 * other.
	 */
	private String mobile;
	private String telephone;
	private String email;
	private String zip_code;
	private String address;

	public String getReal_name() {
		return real_name;
	}

	public String getSex() {
		return sex;
	}

	public String getNational() {
		return national;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getId_no() {
		return id_no;
	}

	public String getSs_card_Id() {
		return ss_card_Id;
	}

	public String getPic() {
		return pic;
	}

	public String getRegistration_no() {
		return registration_no;
	}

	public String getWork_start_date() {
		return work_start_date;
	}

	public String getArea() {
		return area;
	}

	public String getLiving_status() {
		return living_status;
	}

	public String getEmployment_status() {
		return employment_status;
	}

	public String getRegistered_residence() {
		return registered_residence;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getEmail() {
		return email;
	}

	public String getZip_code() {
		return zip_code;
	}

	public String getAddress() {
		return address;
	}

}
