package com.bravelin.client.util;

/**
 * Checks a mainland resident ID number: 15 digits (old form), or 17 digits plus a check character
 * (0-9 or X) that matches the ISO 7064 MOD 11-2 sum; in both the birth date must be a real date.
 */
public class IdcardValidator {

	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

	public static boolean isValidatedAllIdcard(String idcard) {
		if (idcard == null) {
			return false;
		}
		String id = idcard.trim().toUpperCase();
		if (id.length() == 15) {
			return id.matches("\\d{15}") && isDate("19" + id.substring(6, 12));
		}
		if (id.length() != 18 || !id.matches("\\d{17}[0-9X]") || !isDate(id.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK[sum % 11] == id.charAt(17);
	}

	private static boolean isDate(String yyyymmdd) {
		int y = Integer.parseInt(yyyymmdd.substring(0, 4));
		int m = Integer.parseInt(yyyymmdd.substring(4, 6));
		int d = Integer.parseInt(yyyymmdd.substring(6, 8));
		if (y < 1900 || m < 1 || m > 12 || d < 1) {
			return false;
		}
		int[] days = {31, (y % 4 == 0 && y % 100 != 0) || y % 400 == 0 ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
		return d <= days[m - 1];
	}
}
