/*
 * Gathers one insured person's profile: identity, birth and household data, work and retirement
 * dates, contact details, pension and medical numbers, and two maps of insurance records. The
 * scalar fields are strings passed through as given. The maps group SiSpecies and SiBase lists
 * under string keys that this class neither defines nor checks.
 */
package com.valrevan.app.vo;

import java.util.List;
import java.util.Map;

public class SiUserDetailInfo extends BaseEntity {

	private String si_id;// 参保人员编号

	private String name;// 参保人员姓名

	private String gender;// 性别

	private String nation;// 民族

	private String birthday;// 出生日期

	private String regist_nature;// 户口性质

	/**
	 * Age and birthday are set independently; nothing here derives one from the other.
	 */
	private String age;// 年龄

	private String id_type;// 人员证件类型

	/**
	 * Meaningful only together with id_type, and the two are set separately.
	 */
	private String id_no;// 人员证件号码

	private String work_date;// 参加工作时间

	private String retire_date;// 退休日期

	private String education;// 文化程度

	/**
	 * The two phone fields are independent, and each stays null until its own setter runs.
	 */
	private String tel_no;// 固定电话

	private String phone_no;// 手机号码

	private String comm_addr;// 通讯地址

	private String zip_code;// 邮政编码

	private String registloca_addr;// 户口所在地

	private String email;// 邮箱

	/**
	 * The pension and medical numbers are kept apart from si_id, and this class does no mapping
	 * between them.
	 */
	private String ei_id;//养老编号
	
	private String mi_id;//医疗编号
	
	/**
	 * Keys are strings chosen by whoever fills the map. Each value is a list, so one key can hold
	 * several SiSpecies records, and a key that is absent makes Map.get return null.
	 */
	private Map<String, List<SiSpecies>> siSpeciesMap;//个人基本参保信息
	
	/**
	 * Has the same shape as siSpeciesMap but holds SiBase entries. The two maps are set
	 * independently, so their key sets need not match.
	 */
	private Map<String, List<SiBase>> siBaseMap;
	
	public String getSi_id() {
		return si_id;
	}

	public void setSi_id(String si_id) {
		this.si_id = si_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getRegist_nature() {
		return regist_nature;
	}

	public void setRegist_nature(String regist_nature) {
		this.regist_nature = regist_nature;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getId_type() {
		return id_type;
	}

	public void setId_type(String id_type) {
		this.id_type = id_type;
	}

	public String getId_no() {
		return id_no;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public String getWork_date() {
		return work_date;
	}

	public void setWork_date(String work_date) {
		this.work_date = work_date;
	}

	public String getRetire_date() {
		return retire_date;
	}

	public void setRetire_date(String retire_date) {
		this.retire_date = retire_date;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getTel_no() {
		return tel_no;
	}

	public void setTel_no(String tel_no) {
		this.tel_no = tel_no;
	}

	public String getPhone_no() {
		return phone_no;
	}

	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}

	public String getComm_addr() {
		return comm_addr;
	}

	public void setComm_addr(String comm_addr) {
		this.comm_addr = comm_addr;
	}

	public String getZip_code() {
		return zip_code;
	}

	public void setZip_code(String zip_code) {
		this.zip_code = zip_code;
	}

	public String getRegistloca_addr() {
		return registloca_addr;
	}

	public void setRegistloca_addr(String registloca_addr) {
		this.registloca_addr = registloca_addr;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEi_id() {
		return ei_id;
	}

	public void setEi_id(String ei_id) {
		this.ei_id = ei_id;
	}

	public String getMi_id() {
		return mi_id;
	}

	public void setMi_id(String mi_id) {
		this.mi_id = mi_id;
	}

	public Map<String, List<SiSpecies>> getSiSpeciesMap() {
		return siSpeciesMap;
	}

	/**
	 * Stores the given map reference, so later changes by the caller show through getSiSpeciesMap.
	 */
	public void setSiSpeciesMap(Map<String, List<SiSpecies>> siSpeciesMap) {
		this.siSpeciesMap = siSpeciesMap;
	}

	public Map<String, List<SiBase>> getSiBaseMap() {
		return siBaseMap;
	}

	public void setSiBaseMap(Map<String, List<SiBase>> siBaseMap) {
		this.siBaseMap = siBaseMap;
	}

}
