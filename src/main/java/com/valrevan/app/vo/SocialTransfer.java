/*
 * Records one insurance transfer as four strings. Its fields use camelCase, so property names such
 * as miType and handleTime differ in style from the underscore names in the neighbouring classes.
 */
package com.valrevan.app.vo;

public class SocialTransfer {
	private String miType;//险种类型
	
	private String intoThePlace;// 转入地

	private String outOfPlace;// 转出地
	
	private String handleTime;//办理时间

	public String getMiType() {
		return miType;
	}

	public void setMiType(String miType) {
		this.miType = miType;
	}

	public String getIntoThePlace() {
		return intoThePlace;
	}

	public void setIntoThePlace(String intoThePlace) {
		this.intoThePlace = intoThePlace;
	}

	public String getOutOfPlace() {
		return outOfPlace;
	}

	public void setOutOfPlace(String outOfPlace) {
		this.outOfPlace = outOfPlace;
	}

	public String getHandleTime() {
		return handleTime;
	}

	public void setHandleTime(String handleTime) {
		this.handleTime = handleTime;
	}
	
	
}
