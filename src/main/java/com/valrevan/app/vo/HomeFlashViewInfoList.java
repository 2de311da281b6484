/*
 * Wraps a list of HomeFlashView records in a BaseEntity subclass; the list stays null until
 * setHfvList is called.
 */
package com.valrevan.app.vo;

import java.util.List;

public class HomeFlashViewInfoList extends BaseEntity {
	private static final long serialVersionUID = -8825968811135937807L;

	private List<HomeFlashView> hfvList;

	public List<HomeFlashView> getHfvList() {
		return hfvList;
	}

	public void setHfvList(List<HomeFlashView> hfvList) {
		this.hfvList = hfvList;
	}

}
