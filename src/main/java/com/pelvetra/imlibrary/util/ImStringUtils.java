/*
 * Static helpers for string checks, splitting, image URL prefixing and colouring part of a
 * TextView's text.
 */
package com.pelvetra.imlibrary.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.httplibrary.unit.ImCommonLibConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 用于String的操作类
 */

public class ImStringUtils {

    /**
     * 字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // Only null and the exact empty string count as empty; whitespace such as " " does not.
        if (str == null || str.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * 判断一个字符串是否全部由数字组成
     */
    public static boolean isInteger(String value) {
        // matches() needs the whole string to be ASCII digits, so "" and "-1" give false; a null
        // value throws NullPointerException.
        return (Pattern.compile("[0-9]+")).matcher(value).matches();
    }

    /**
     * 转成list
     *
     * @param str
     * @param split
     * @return
     */
    public static List<String> stringToArrayList(String str, String split) {
        if (isEmpty(str) || isEmpty(split)) {
            // Returns null rather than an empty list when either input is empty.
            return null;
        }
        List<String> list = new ArrayList<String>();
        if (str.contains(split)) {
            // split is matched as literal text. Trailing empty pieces are dropped: "a,b," with ","
            // gives [a, b].
            String[] collects = str.split(Pattern.quote(split));
            for (String collect : collects) {
                list.add(collect);
            }
        } else {
            // With no separator present, the whole string becomes a one-element list.
            list.add(str);
        }
        return list;
    }


    public static String checkUrlProfix(String url) {
        if (ImStringUtils.isEmpty(url)) {
            return "";
        }

        // With no image server configured, the URL is returned unchanged.
        if (TextUtils.isEmpty(ImCommonLibConfig.IMG_SERVICE)) {
            return url;
        }


        // The slash is appended to the shared config field itself, so the change persists for
        // every later caller.
        if (!ImCommonLibConfig.IMG_SERVICE.endsWith("/")) {
            ImCommonLibConfig.IMG_SERVICE += "/";
        }

        // Anything starting with http (https included) or ftp is kept as is; other values get the
        // base prepended, so base "img" and "a.png" give "img/a.png".
        if (!(url.startsWith("http") || url.startsWith("ftp"))) {
            url = ImCommonLibConfig.IMG_SERVICE + url;
        }

        return url;
    }

    /**
     * 字符串截取改变颜色
     *
     * @param textView     要操作的textview
     * @param contentTitle 全部文本
     * @param conent       包含要改变颜色的文本
     * @param color        改变颜色
     */
    public static void StringInterceptionChangeRed(TextView textView, String contentTitle, String conent, int color) {
        if (textView != null && !TextUtils.isEmpty(contentTitle) && !TextUtils.isEmpty(conent)) {
            // Only the first occurrence is coloured: for "abcde" and "cd", start is 2 and end is
            // 4.
            int startIndex = contentTitle.indexOf(conent);
            int endIndex = startIndex + conent.length();
            // When conent is not found, indexOf gives -1 and the view is left unchanged.
            if (endIndex == 0 || startIndex == -1) {
                return;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(contentTitle);
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(color);
            // SPAN_EXCLUSIVE_INCLUSIVE means text later inserted at the span's end takes the
            // colour, while text inserted at its start does not.
            builder.setSpan(fcsRed, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(builder);
        }
    }

}
