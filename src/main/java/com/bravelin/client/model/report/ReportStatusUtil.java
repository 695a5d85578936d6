/*
 * Maps a two-digit report status code to its display text.
 */
package com.bravelin.client.model.report;

/**
 * ReportStatusUtil
 * 报事报修状态工具类
 *
 */
public final class ReportStatusUtil {

	/**
	 * Codes must match exactly, so "1" or "09" fall through to "未知"; a null status throws
	 * NullPointerException from equals.
	 */
	public static String getStutusStr(String status) {
		if (status.equals("01")) {
			return "已提交";
		} else if (status.equals("02")) {
			return "已取消";
		} else if (status.equals("03")) {
			return "已受理";
		} else if (status.equals("04")) {
			return "处理中";
		} else if (status.equals("05")) {
			return "暂停处理";
		} else if (status.equals("06")) {
			return "待支付";
		} else if (status.equals("07")) {
			return "已完成";
		} else if (status.equals("08")) {
			return "已评价";
		} else {
			return "未知";
		}
	}

}
