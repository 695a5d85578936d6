/*
 * String helpers for blank checks, image URL prefixing, phone masking, format checks and splitting
 * delimited strings into lists. The list builders chain: stringToArrayList does the splitting and
 * trimming, and the image and integer variants map over its result.
 */
package com.bravelin.client.util;

import com.bravelin.client.model.config.ServerConfig;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class StringUtil {

    public static boolean isEmpty(String str) {
        // Whitespace-only strings and the exact text "null" also count as empty.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * A relative image path gets the image server in front; a full URL stays as it is.
     */
    public static String checkUrlProfix(String url) {
        if (isEmpty(url)) {
            return "";
        }
        // Anything starting with one of these prefixes or a slash is kept as complete; "http" also
        // covers https.
        if (url.startsWith("http") || url.startsWith("ftp") || url.startsWith("file") || url.startsWith("/")) {
            return url;
        }
        // For example "a/b.jpg" becomes IMG_SERVER_GEKEEPER followed by "a/b.jpg", with no slash
        // added between them.
        return ServerConfig.IMG_SERVER_GEKEEPER + url;
    }

    /**
     * 13812345678 gives 138****5678; anything else is returned as it is.
     */
    public static String getPhoneEncryption(String phone) {
        if (phone == null || phone.length() != 11) {
            // Null gives an empty string rather than null.
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean checkIsPhoneNum(String phone) {
        // Exactly 11 digits starting with 1; spaces around the number are trimmed first, so "
        // 13812345678 " passes.
        return phone != null && Pattern.matches("^1\\d{10}$", phone.trim());
    }

    public static boolean checkEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
    }

    /**
     * True when the password holds both letters and digits.
     */
    public static boolean isContainAll(String str) {
        if (str == null) {
            return false;
        }
        // find searches anywhere in the string, so "abc1" gives true and "abc" gives false.
        return Pattern.compile("[a-zA-Z]").matcher(str).find() && Pattern.compile("[0-9]").matcher(str).find();
    }

    public static ArrayList<String> stringToArrayList(String str, String split) {
        ArrayList<String> list = new ArrayList<>();
        if (isEmpty(str)) {
            return list;
        }
        if (isEmpty(split)) {
            // A blank or "null" separator falls back to a comma.
            split = ",";
        }
        // Pattern.quote makes the separator literal, so "|" or "." split as plain characters;
        // blank and "null" parts are dropped and the rest trimmed, so "a, ,b" gives [a, b].
        for (String s : str.split(Pattern.quote(split))) {
            if (!isEmpty(s)) {
                list.add(s.trim());
            }
        }
        return list;
    }

    public static ArrayList<String> stringToHttpImgsArrayList(String str, String split) {
        ArrayList<String> list = new ArrayList<>();
        for (String s : stringToArrayList(str, split)) {
            list.add(checkUrlProfix(s));
        }
        return list;
    }

    public static ArrayList<Integer> stringToIntArrayList(String str, String split) {
        ArrayList<Integer> list = new ArrayList<>();
        for (String s : stringToArrayList(str, split)) {
            try {
                // Entries that aren't integers are skipped: "1,x,3" gives [1, 3].
                list.add(Integer.parseInt(s));
            } catch (NumberFormatException ignored) {
            }
        }
        return list;
    }

    public static float formatPrice(String price) {
        try {
            // Unparsable input gives 0, and so does null, since the NullPointerException that
            // parseFloat throws is caught as well.
            return Float.parseFloat(price);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String removeSpaceKey(String str) {
        // \s removes every whitespace character, tabs and line breaks included, not only spaces.
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    /**
     * Appends count SQL placeholders: "?,?,?".
     */
    public static void appendPlaceholders(StringBuilder builder, int count) {
        // A zero or negative count appends nothing; the comma is skipped after the last mark.
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }
}
