package com.valrevan.ebao.util;

import java.util.regex.Pattern;

public class InputValidator {

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	private static final Pattern FIXED_PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");
	private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z]).{6,16}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern ZIP_CODE = Pattern.compile("^\\d{6}$");
	private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CHECK = "10X98765432";

	/** An 18-digit resident ID whose last character is its check digit. */
	public static boolean isIdCard(String id) {
		if (id == null || !ID_CARD.matcher(id).matches()) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		return ID_CHECK.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	/** An 11-digit mobile number starting with 1. */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}

	public static boolean isPhone(String phone) {
		return isPhoneNumber(phone);
	}

	public static boolean isValidPhone(String phone) {
		return isPhoneNumber(phone);
	}

	/** A fixed line: 7 or 8 digits, optionally after an area code such as 0511 or 0511-. */
	public static boolean isFixedPhone(String phone) {
		return phone != null && FIXED_PHONE.matcher(phone).matches();
	}

	/** 6 to 16 characters with at least one digit and one letter. */
	public static boolean isValidPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	/** type 1: not blank; 9: an email address; 14: a 6-digit postal code. */
	public static boolean checkType(String text, int type) {
		if (text == null) {
			return false;
		}
		switch (type) {
		case 1:
			return text.trim().length() > 0;
		case 9:
			return EMAIL.matcher(text).matches();
		case 14:
			return ZIP_CODE.matcher(text).matches();
		default:
			return false;
		}
	}

	/** At most max characters. */
	public static boolean checkLength(String text, int max) {
		return text.length() <= max;
	}
}
