/*
 * Holds request and device identity values as public static strings that start empty and keep
 * whatever was last assigned, process-wide.
 */
package com.bravelin.client.model.util;

public class HttpUtil {
	public static String USER_ID = "";
	public static String CERTIFICATEID = "";
	public static String ROUTE = "";
	public static String SESSION_ID = "";
	public static String VERSION="";//系统版本
	public static String DES_KEY = "";
	public static String MAC_ID = "";//移动设备id
	public static String DEVICE_INFO = "";//编号+手机型号
	
}
