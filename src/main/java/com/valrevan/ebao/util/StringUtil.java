package com.valrevan.ebao.util;

public class StringUtil {

	/** False for null, empty or blank text. */
	public static boolean isNotEmpty(String text) {
		return text != null && text.trim().length() > 0;
	}
}
