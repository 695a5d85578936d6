/*
 * Checks input text for whitespace, letters or Base64 form, and prints a double without trailing
 * zeros.
 */
package com.aldevia.device_manage.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.math.BigDecimal;

/**
 * 输入内容的格式检查与数值显示
 */
public class FormatUtil {

    public static boolean containBlank(String text) {
        return text != null && text.matches(".*\\s.*");
    }

    public static boolean containLetter(String text) {
        return text != null && text.matches(".*[a-zA-Z].*");
    }

    public static boolean isBase64(String text) {
        if (TextUtils.isEmpty(text)) return false;
        try {
            Base64.decode(text, Base64.NO_WRAP);
            // The pattern then allows only the Base64 alphabet and at most two trailing '=' signs.
            return text.matches("^[A-Za-z0-9+/]+={0,2}$");
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * 去掉小数末尾无意义的 0，例如 12.50 显示为 12.5，3.0 显示为 3
     */
    public static String valueWithoutEpsilon(double value) {
        // Going through String.valueOf keeps 0.1 as 0.1 instead of its binary expansion.
        // toPlainString turns 100.0, stripped to 1E+2, back into 100.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}
