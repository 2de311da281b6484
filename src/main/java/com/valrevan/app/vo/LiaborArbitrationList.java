/*
 * Adds the case list to the shared code and message. Through loadForPost, a screen reads it only
 * once code is 0.
 */
package com.valrevan.app.vo;

import java.util.List;

/**
 * The labour arbitration cases that a query found.
 */
public class LiaborArbitrationList extends BaseEntity {

	private static final long serialVersionUID = 2291358706334761120L;

	private List<LiaborArbitration> arbitrationList;

	public List<LiaborArbitration> getArbitrationList() {
		return arbitrationList;
	}

}
