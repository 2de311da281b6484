/*
 * Adds a string-to-string data map to the shared code and message, for answers that have no
 * dedicated type.
 */
package com.valrevan.app.vo;

import java.util.Map;

/**
 * An answer whose data is a plain map, read by the screens as its text ({key=value}).
 */
public class BaseEntity2 extends BaseEntity {

	private static final long serialVersionUID = -6350482716385260214L;

	private Map<String, String> data;

	public Map<String, String> getData() {
		return data;
	}

}
