/*
 * Static helpers shared across the app. They read resources and package info, order strings and
 * dotted version numbers, and read a file-backed Uri into bytes. They also copy text to the
 * clipboard, format bytes as hex or binary, check for empty collections and maps without failing
 * on null, make random strings and digit codes, and encode URL-safe Base64. The class keeps no
 * state of its own: the resource helpers go through getContext or the same DeviceManagerConfig
 * singleton, and the other methods work only on their arguments.
 */
package com.aldevia.device_manage.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.aldevia.device_manage.DeviceManagerConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CommonUtil {

    /**
     * Each call asks the DeviceManagerConfig singleton again and nothing is cached here, so the
     * helpers that call this see whatever context that singleton holds at the time.
     */
    public static Context getContext() {
        return DeviceManagerConfig.getInstance().getApplicationContext();
    }

    public static int getColor(int colorId) {
        Context context = DeviceManagerConfig.getInstance().getApplicationContext();
        return context.getResources().getColor(colorId);
    }

    /**
     * Resources.getDimension returns the dimension already converted to pixels for the current
     * display as an unrounded float; for example a 16dp value on a density-2 screen yields 32.0.
     */
    public static float getDimenAsDp(int dimenId) {
        return getContext().getResources().getDimension(dimenId);
    }

    /**
     * Unlike getDimenAsDp this rounds to a whole pixel count, and a non-zero dimension never
     * rounds down to 0.
     */
    public static int getDimenAsPx(int dimenId) {
        return getContext().getResources().getDimensionPixelSize(dimenId);
    }



    /**
     * Null and empty strings sort first: a null or empty s0 gives -1 before s1 is examined, so two
     * nulls also give -1. Otherwise only the first characters pick the branch. When one is at or
     * below 127 and the other above, the two are ordered by char code, so "a" (97) comes before
     * any string starting with a char above 127. When both fall on the same side, length decides
     * first.
     */
    public static int compareString(String s0, String s1) {

        // 字符串为空的情况
        if (s0 == null) {
            return -1;
        }
        if (s1 == null) {
            return 1;
        }

        if (s0.length() == 0) {
            return -1;
        }
        if (s1.length() == 0) {
            return 1;
        }

        char ch0 = s0.charAt(0);
        char ch1 = s1.charAt(0);

        // 如果第一个为字母，第二个为中文；或者相反
        // 则正常排序
        boolean b = ch0 <= 127 && ch1 > 127;
        b |= ch0 > 127 && ch1 <= 127;
        if (b) {
            return ch0 - ch1;
        }

        // 如果两个字符都是字母，或者都是中文：先按长度，长度相同再按内容
        int diff = s0.length() - s1.length();
        // Example: "zz" against "abc" gives 2 - 3 = -1, so "zz" sorts first despite its letters;
        // only equal lengths reach String.compareTo.
        return diff == 0 ? s0.compareTo(s1) : diff;
    }

    public static String getString(int stringId) {
        Context context = DeviceManagerConfig.getInstance().getApplicationContext();
        return context.getString(stringId);
    }

    /**
     * The varargs array is cast to Object[] so each String becomes its own format argument for the
     * resource's placeholders.
     */
    public static String getString(int stringId, String... args) {
        Context context = DeviceManagerConfig.getInstance().getApplicationContext();
        return context.getString(stringId, (Object[]) args);
    }

    /**
     * 获取版本号
     *
     * @param context:上下文
     */
    public static String getVersion(Context context) {
        // Catches any exception and returns an empty string, whereas getVersionName catches only
        // NameNotFoundException and returns null, so the two fallbacks differ for callers.
        try {
            PackageInfo manager = context.getApplicationContext().getPackageManager().
                    getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            return manager.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getVersionName(Context context) {
        PackageManager manager = context.getApplicationContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取软件程序名
     *
     * @param context：上下文
     * @param packageName：程序包名
     */
    public static String getAppName(Context context, String packageName) {
        // Uses the caller's context directly and returns null when packageName is not installed.
        PackageManager manager = context.getPackageManager();
        String appName = null;
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            int labelRes = info.applicationInfo.labelRes;
            appName = info.applicationInfo.loadLabel(manager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 版本号比较
     *
     * @param str1 原版本
     * @param str2 分析版本
     * @return ：1 - str1 大于 str2 <p>0 - str1 等于 str2<p>-1- str1 小于 str2
     */
    public static int versionCompareTo(String str1, String str2) {

        // All characters except digits and dots are stripped first, so "v1.2-beta" becomes "1.2"
        // and null becomes an empty string.
        str1 = str1 == null ? "" : str1.replaceAll("[^\\d\\.]+", "");
        str2 = str2 == null ? "" : str2.replaceAll("[^\\d\\.]+", "");

        String[] s1Ary = str1.split("\\.");
        String[] s2Ary = str2.split("\\.");

        List<Integer> nums1, nums2;
        nums1 = new ArrayList<>();
        nums2 = new ArrayList<>();

        // Emptiness is checked on the stripped text, so a str1 with no digits or dots returns -1
        // even if str2 is empty too.
        if (TextUtils.isEmpty(str1)) return -1;
        if (TextUtils.isEmpty(str2)) return 1;

        for (int i = 0; i < s1Ary.length; i++) {
            nums1.add(parseVersionPart(s1Ary[i]));
        }
        for (int i = 0; i < s2Ary.length; i++) {
            nums2.add(parseVersionPart(s2Ary[i]));
        }

        // The shorter list is padded with zeros so missing trailing parts count as 0: "1.2" and
        // "1.2.0" compare equal, while "1.10" beats "1.9" because parts compare as integers, not
        // text.
        int len = (nums1.size() > nums2.size()) ? nums1.size() : nums2.size();

        while (nums1.size() < len)
            nums1.add(0);
        while (nums2.size() < len)
            nums2.add(0);

        for (int i = 0; i < len; i++) {
            if (nums1.get(i) > nums2.get(i))
                return 1;
            else if (nums1.get(i) < nums2.get(i))
                return -1;
            else
                continue;
        }
        return 0;
    }

    /**
     * Empty segments, as in "1..2", count as 0; a segment that still fails Integer.parseInt, such
     * as one beyond int range, becomes Integer.MAX_VALUE and so outranks any numeric part.
     */
    private static int parseVersionPart(String part) {
        if (part.isEmpty()) return 0;
        try {
            return Integer.parseInt(part);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * URi转 byte数组
     *
     * @param uri Uri
     */
    public static byte[] uriToBytes(Uri uri) {
        // Only Uri.getPath is used, treating the Uri as a plain file path; any failure is printed
        // and the bytes copied so far are returned, so an unreadable file gives an empty array
        // rather than null.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            File file = new File(uri.getPath());
            try (FileInputStream fis = new FileInputStream(file)) {
                byte[] b = new byte[1024];
                int n;
                while (-1 != (n = fis.read(b))) {
                    bos.write(b, 0, n);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    /**
     * Any exception, including a null clipboard service, makes this return false instead of
     * throwing; the clip carries the fixed label "Label".
     */
    public static boolean copyToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboardManager =  (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label",text);
            clipboardManager.setPrimaryClip(clipData);
            return true;
        }catch (Exception exception){
            return false;
        }
    }

    /**
     * 把byte数组的值转为十六进制字符串
     * 例如 {0xe4,0xb8,0xad} 将返回 E4 B8 AD . 每个字符之间有1个空格.
     */
    public static String getHexBinString(byte[] bs) {
        // Every byte, including the last, is followed by one space, so a non-empty result ends
        // with a space; an empty array gives an empty string.
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < bs.length; i++) {
            sb.append(String.format("%02X", bs[i]) + " ");
        }

        return sb.toString();
    }


    /**
     * The separator goes only between bytes, so two bytes 0x0A and 0xFF with ":" give "0A:FF";
     * %02X prints negative bytes as their unsigned two-digit form.
     */
    public static String getHexBinString(byte[] bs,String split){
        StringBuffer etc = new StringBuffer();

        for (int i = 0; i < bs.length; i++) {
            if(i==bs.length-1){// 最后一个
                etc.append(String.format("%02X", bs[i]));
            }else {
                etc.append(String.format("%02X", bs[i]) + split);
            }
        }

        return etc.toString();
    }

    /**
     * 把byte值转为2进制表示
     * 例如(byte)0x85 返回了一个字符串 “10000101”
     */
    public static String getBinString(byte bString) {
        String strBinString;
        strBinString = "";
        // For each i from 0 to 7, shifting left by i moves bit 7-i into the 0x80 position, which
        // is masked and shifted down to 0 or 1, so bits are appended from most to least
        // significant.
        for (int i = 0; i < 8; i++) {
            strBinString += (((bString << i) & 0x80) >> 7) & 0x1;
        }

        return strBinString;
    }


    /**
     * Null counts as empty, so callers need no separate null check.
     */
    public static boolean isCollectionEmpty(Collection c) {
        return c == null || c.isEmpty();
    }

    public static boolean isMapEmpty(Map m) {
        return m == null || m.isEmpty();
    }

    /**
     * 随机生成字符串
     *
     * @param length 指定长度
     * @return 字符串
     */
    public static String getStringRandom(int length) {

        return getStringRandom(length, null);
    }

    /**
     * 随机生成字符串
     *
     * @param length 指定长度
     * @param prefix 前缀
     * @return 字符串
     */
    public static String getStringRandom(int length, String prefix) {
        // The prefix is added before the loop and is not counted in length, so getStringRandom(4,
        // "ID") returns six characters; a length of 0 or less returns only the prefix, or an empty
        // string.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(prefix)) {
            builder.append(prefix);
        }
        Random random = new Random();
        int loop = 0;
        while (loop < length) {

            // Each position is a letter or a digit with even odds, so the share of digits varies
            // from call to call.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            // 输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {
                // 输出是大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                // temp is the code of 'A' or 'a', and adding 0 to 25 picks a letter of that case.
                builder.append((char) (random.nextInt(26) + temp));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                builder.append(random.nextInt(10));
            }
            loop++;
        }
        return builder.toString();
    }

    /**
     * 生成验证码
     */
    public static String randomCode(int count) {
        // Each character is a digit 0-9 drawn on its own, so leading zeros can occur; the result
        // has exactly count characters, or none when count is 0 or less.
        StringBuilder builder = new StringBuilder();
        int loop = 0;
        Random ran = new Random();
        while (loop < count) {
            builder.append(ran.nextInt(10));
            loop++;
        }
        return builder.toString();
    }

    /**
     * url安全的base64字符串, 中间不能有空格换行, 末尾不能有空格
     */
    public static String UrlSafeBase64(String src) {
        // String.getBytes uses the platform default charset before encoding, and URL_SAFE emits
        // '-' and '_' in place of '+' and '/'.
        byte[] encodeData = Base64.encode(
                src.getBytes(),
                Base64.URL_SAFE |           // 生成URL安全的字符串
                        Base64.NO_WRAP |    // 删除出现在结果数据中的所有行分隔符
                        Base64.NO_PADDING   // 不带末尾的=填充
        );


        // trim 清除末尾空格
        return new String(encodeData).trim();
    }

}
