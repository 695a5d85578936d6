package com.bravelin.client.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Splits the comma-separated strings the H5 pages and the server hand over. */
public class StringCollectionUtil {

    public static List<String> strToStringList(String str) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        for (String s : str.split(",")) {
            if (!TextUtils.isEmpty(s.trim())) {
                list.add(s.trim());
            }
        }
        return list;
    }
}
