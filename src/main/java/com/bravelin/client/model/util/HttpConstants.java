package com.bravelin.client.model.util;

/**
 * The Class HttpConstants.
 */
public final class HttpConstants {

	/** 网络异常问题start. */
	public static final int NET_START = 10000;

	/** 网络异常问题. */
	public static final int NET_ERROR_IO = NET_START - 10001;

	/** 网络异常问题. */
	public static final int NET_ERROR_RUN = NET_START - 10002;

	/** 无网络. */
	public static final int NET_ERROR_NONET = NET_START - 10003;

	/** 网络异常 超时. */
	public static final int NET_ERROR_TIMEOUT = NET_START - 10004;

	/** 网络异常 未知错误. */
	public static final int NET_ERROR_UNKNOW = NET_START - 10005;

	/** 网络异常 密钥失效. */
	public static final int NET_ERROR_KEY_ERROR = NET_START - 10006;

	/** 回调函数为空*/
	public static final int CALL_BACK_NULL = -555;

	/**
	 * 参数错误
	 */
	public static final int PARAMTER_ERROR = -99;
}
