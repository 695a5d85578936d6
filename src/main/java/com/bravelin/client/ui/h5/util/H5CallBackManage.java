/*
 * Process-wide registry, reached through Instance(), that maps integer ids to LDJSCallbackContext
 * objects so a stored callback can later be fetched or dropped by id.
 */
package com.bravelin.client.ui.h5.util;

import java.util.HashMap;
import java.util.Map;

public class H5CallBackManage {
	private Map<Integer, LDJSCallbackContext> callBackList;
	private static H5CallBackManage pthis;

	private H5CallBackManage() {
		callBackList = new HashMap<Integer, LDJSCallbackContext>();
	}

	public static H5CallBackManage Instance() {
		// Created on the first call; later calls return the same instance.
		if (null == pthis)
			pthis = new H5CallBackManage();
		return pthis;
	}

	public void addCallBack(int id, LDJSCallbackContext callBack) {
		// An id already present is overwritten, so only the newest callback is kept.
		callBackList.put(id, callBack);
	}

	public void remove(int id) {
		callBackList.remove(id);
	}

	public LDJSCallbackContext getCallBack(int id) {
		return callBackList.get(id);
	}

	public void removeAll() {
		callBackList.clear();
	}

}
