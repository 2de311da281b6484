package com.valrevan.ebao.util;

import java.util.Locale;

public class MoneyFormatter {

	/** Two decimals, for example 1234.5 gives "1234.50". */
	public static String format(double money) {
		return String.format(Locale.US, "%.2f", money);
	}

	/** The amount text with two decimals; a missing or unparsable amount shows as 0.00. */
	public static String format(String money) {
		try {
			return format(Double.parseDouble(money));
		} catch (Exception e) {
			return format(0);
		}
	}

	/** Rounded to the cent, with two decimals like format. */
	public static String round(double money) {
		return format(money);
	}
}
