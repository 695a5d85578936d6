package com.bravelin.client.model.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Pattern;

/** 
 * @ClassName: StringUtils 
 * @Description: 字符工具类
 */
public class StringUtils {
	/**
	 *  检查字符串是否为空
	 */
	public static boolean isEmpty(String input) {
		if (input == null || input.equals("")) {
			return true;
		}
		return false;
	}
	
	public static boolean isInteger(String value) {
	    // Matches one or more ASCII digits only. A sign or "" fails, and null throws. Digit
	    // strings too long for int still match.
	    Pattern pattern = Pattern.compile("[0-9]+");
	    return pattern.matcher(value).matches();
	}
	
	/** 
	 * @Title: stringToArrayList 
	 * @Description: 按分隔符拆分字符串
	 * @param regular 分隔符（按字面文本匹配）
	 */
	public static ArrayList<String> stringToArrayList(String path,String regular){
		if(isEmpty(path) || isEmpty(regular)){
			return null;
		}
		ArrayList<String> list = new ArrayList<String>();
		// contains() and split() both treat regular as literal text. Trailing
		// empty pieces are removed, so "a,b,," with "," gives [a, b].
		if(path.contains(regular)){
			String[] pathArr = path.split(Pattern.quote(regular));
			for(String p : pathArr){
				list.add(p);
			}
		}else{
			list.add(path);
		}
		return list;
	}
	
	/**
	 * 
	 * @param view
	 * @param str 所有要显示的字符串
	 * @param contains 变色的字符串
	 * @param color 要变的颜色 ,如：Color.red
	 */
	public static void StringInterceptionChangeRed(TextView view,String str,String contains,int color){
		if(view == null || TextUtils.isEmpty(str)|| TextUtils.isEmpty(contains)){
			return;
		}
		// Only the first occurrence is coloured. EXCLUSIVE_INCLUSIVE means text inserted at the
		// span's end takes the colour too.
		int f = str.indexOf(contains);
		int e = f+contains.length();
		if(e == 0 || f == -1){
			return;
		}
		SpannableStringBuilder style=new SpannableStringBuilder(str);
		style.setSpan(new ForegroundColorSpan(color),f, e,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		view.setText(style);
	}
	
	/**
	 * 毫秒转 mm:ss 格式时间
	 */
	public static String long2String(long progress) {
		// The cast applies to progress before the division. Minutes are not capped: 65000 gives
		// "01:05", and 3725000 gives "62:05".
		int secondCount = (int) progress / 1000;
		int mm = secondCount / 60;
		int ss = secondCount % 60;
		if (mm < 10) {
			if (ss < 10) {
				return "0"+mm+":0"+ss;
			}else {
				return "0"+mm+":"+ss;
			}
		}else {
			if (ss < 10) {
				return mm+":0"+ss;
			}else {
				return mm+":"+ss;
			}
		}
	}
}
