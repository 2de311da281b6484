/*
 * Holds three text fields for one insurance entry: si_type, si_payperiod and si_handle. Each is
 * read and written as given, with no checks, and stays null until set.
 */
package com.valrevan.app.vo;

public class SiBase {

	private String si_type;
	
	private String si_payperiod;
	
	private String si_handle;

	public String getSi_type() {
		return si_type;
	}

	public void setSi_type(String si_type) {
		this.si_type = si_type;
	}

	public String getSi_payperiod() {
		return si_payperiod;
	}

	public void setSi_payperiod(String si_payperiod) {
		this.si_payperiod = si_payperiod;
	}

	public String getSi_handle() {
		return si_handle;
	}

	public void setSi_handle(String si_handle) {
		this.si_handle = si_handle;
	}
	
	
}
