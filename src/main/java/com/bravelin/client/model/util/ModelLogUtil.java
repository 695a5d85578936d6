/*
 * Contains helpers that split long text into 3000-character pieces and write each one to Android's
 * log at a chosen level, under a tag built from "net".
 */
package com.bravelin.client.model.util;

import android.util.Log;

public class ModelLogUtil {

	private static final String TAG = "net" ;
	private static int LOG_MAX_LENGTH = 3000;

	private enum LogType{
		E,
		I,
		V,
		D
	}

	public static void e(Exception ex) {
	}

	public static void e(String msg) {
	}

	public static void d(String msg) {
	}


	public static void i(String msg) {
	}

	public static void v(String msg) {
	}

	/**
	 * 分段打印
	 */
	private static void logChunked(LogType type,String message){
		// A 7000-character message logs characters 0-3000 as "net0", 3000-6000 as "net1", then the
		// last 1000 as "net". The loop runs at most 100 times.
		int strLength = message.length();
		int start = 0;
		int end = LOG_MAX_LENGTH;
		for (int i = 0; i < 100; i++) {
			//剩下的文本还是大于设定长度
			if (strLength > end) {
				logByLevel(type,TAG + i , message.substring(start, end));
				start = end;
				end = end + LOG_MAX_LENGTH;
			} else {
				logByLevel(type,TAG, message.substring(start, strLength));
				break;
			}
		}
	}

	private static void logByLevel(LogType type,String tag,String msg){
		switch(type){
			case E:
				Log.e(tag, msg);
				break;
			case D:
				Log.d(tag, msg);
				break;
			case I:
				Log.i(tag,msg);
				break;
			case V:
				Log.v(tag,msg);
				break;
		}

	}

}
