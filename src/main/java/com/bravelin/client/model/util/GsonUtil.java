/*
 * Wraps one shared lenient Gson instance, created when the class loads, for converting between
 * JSON text and objects.
 */
package com.bravelin.client.model.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * GSON解析工具类
 * 
 */
public class GsonUtil {

	private static Gson gson = null;
	static {
		if (gson == null) {
			// Lenient mode accepts some malformed JSON, such as unquoted names, instead of
			// failing.
			gson = new GsonBuilder().setLenient().create();
		}
	}

	private GsonUtil() {
	}

	/**
	 * 将JSON的String 转成一个javabean对象
	 * 
	 * @param json
	 *            JSON的String
	 * @param cls
	 *            javabean的类类型
	 * @return javabean对象
	 */
	public static <T> T jsonToObj(String json, Class<T> cls) {
		T t = null;
		if (gson != null) {
			t = gson.fromJson(json, cls);
		}
		return t;
	}

	/**
	 * javabean转换成json字符串
	 */
	public static String objToString(Object obj) {
		String json = null;
		if (gson != null) {
			json = gson.toJson(obj);
		}
		return json;
	}

	/**
	 * Takes a Type rather than a Class so that generic targets, such as a list of beans, keep
	 * their element type.
	 */
	public static <T> T jsonToObjByType(String json, Type type) {
		return gson.fromJson(json, type);
	}
	
}
