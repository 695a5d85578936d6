/*
 * Hashes a string to a 32-character lower-case hex MD5 digest.
 */
package com.bravelin.client.model.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes of str.
	 */
	public static String getMD5Str(String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// String.valueOf turns a null str into the text "null", so null is hashed as that word
			// instead of throwing.
			byte[] bytes = digest.digest(String.valueOf(str).getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// b & 0xff maps negative bytes to 0..255 and %02x pads to two digits, e.g. byte -1
				// gives "ff" and 10 gives "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure returns an empty string rather than throwing.
			return "";
		}
	}
}
