/*
 * Obtains the DES key either from code/getPrivateKey.do in CallSource or from cached JSON in
 * initOffLineData. Both paths run checkKey, which compares the trimmed key's MD5 with the one in
 * the same result and, on a match, writes the key into the shared static HttpUtil.DES_KEY. The
 * static helpers read cached JSON from the USER_INFO preferences file.
 */
package com.bravelin.client.model.source;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.DesKeyParamter;
import com.bravelin.client.model.common.DesKeyResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.util.MD5Util;

/**
 * 获取校验用的DESkey，包含缓存
 */
public class DesKeySource extends BaseSource implements ISource {

	private static final String KEY_USER_INFO_CACHE = "OfflineUserData";
	/**
	 * getKeyOfDesKeyCache appends "_" and the flag to this, so true gives OfflineDesData_96_true.
	 */
	private static final String KEY_DES_KEY_CACHE = "OfflineDesData_96";

	private static final String KEY_SP_USER_INFO = "USER_INFO";

	/**
	 * 返回缓存的DesKey的Json Key
	 */
	public static String getKeyOfDesKeyCache(boolean fetchNew) {
		return KEY_DES_KEY_CACHE + "_" + fetchNew;
	}

	/**
	 * 返回缓存的DesKey的Json
	 * 
	 * @param context
	 */
	public static String getCacheDesKeyJsonString(Context context,
			boolean fetchNew) {
		SharedPreferences sp = context.getSharedPreferences(KEY_SP_USER_INFO,
				Context.MODE_PRIVATE);
		// Reads the entry built from getKeyOfDesKeyCache(true) and returns null when nothing is
		// stored.
		return sp.getString(getKeyOfDesKeyCache(true), null);
	}

	/**
	 * 返回缓存的UserInfo的JsonString
	 * 
	 * @param context
	 */
	public static String getCacheUserInfoJsonString(Context context) {
		SharedPreferences sp = context.getSharedPreferences(KEY_SP_USER_INFO,
				Context.MODE_PRIVATE);
		return sp.getString(KEY_USER_INFO_CACHE, null);
	}

	public DesKeySource(int unique, Handler mHandler) {
		setRequestID(unique);
		setHandler(mHandler);
	}

	public DesKeySource() {

	}

	/**
	 * 加载最新DESKey
	 */
	@Override
	public void CallSource() {
		DesKeyParamter p = new DesKeyParamter();
		DesKeyResult result = postUrlNotEncypt("code/getPrivateKey.do",
				GsonUtil.objToString(p), DesKeyResult.class);
		// The code starts at -1 so that only a key passing checkKey leaves with HttpCodes.SUCCESS;
		// a failed check keeps -1 and gets the error description.
		result.setCode(-1);
		// 效验失败Result的code为-1
		if (checkKey(result)) {
			result.setCode(HttpCodes.SUCCESS);
		} else {
			result.setDesc("初始化错误");
		}
		setResultModel(result);
	}

	/**
	 * 校验DESKey
	 * 
	 * @param result
	 */
	private boolean checkKey(DesKeyResult result) {
		// Keys shorter than 8 characters fail. Otherwise the first three and last five characters
		// are dropped: a 20-character key keeps indexes 3 to 14, twelve characters, whose MD5 must
		// match getMd5 ignoring case.
		if (result != null && result.getPrivateKey() != null
				&& result.getPrivateKey().length() >= 8) {
			// 截取DES安全密码(去掉前三位和后五位)
			String DES_KEY = result.getPrivateKey().substring(3,
					result.getPrivateKey().length() - 5);
			// 截取结果的md5与返回的md5码比对
			if (MD5Util.getMD5Str(DES_KEY).equalsIgnoreCase(result.getMd5())) {
				HttpUtil.DES_KEY = DES_KEY;
				return true;
			}
		}
		return false;
	}

	/**
	 * 初始化离线的DESKey
	 */
	public boolean initOffLineData(String jsonString) {
		// Strings under 10 characters, null and empty included, return false without parsing; a
		// passing check also sets HttpUtil.DES_KEY.
		if (jsonString == null || jsonString.equals("")
				|| jsonString.length() < 10) {
			return false;
		}
		DesKeyResult desKeyResult = GsonUtil.jsonToObj(jsonString,
				DesKeyResult.class);
		// 判断数据是否正确
		if (checkKey(desKeyResult)) {
			return true;
		} else {
			return false;
		}
	}
}
