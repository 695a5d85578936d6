package com.bravelin.client.ui.h5.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The arguments of one bridge call: the plain (non-JSON) query values in order, and the keys of the
 * JSON object values.
 */
public class LDJSParams {

	private final List<String> arrParams;
	private final Map<String, Object> dicParams;

	public LDJSParams(List<String> arrParams, Map<String, Object> dicParams) {
		this.arrParams = arrParams != null ? arrParams : new ArrayList<String>();
		this.dicParams = dicParams != null ? dicParams : new HashMap<String, Object>();
	}

	/** The value the page passed under key, or null. */
	public Object jsonParamForkey(String key) {
		return dicParams.get(key);
	}

	/** The index-th plain value, or null. */
	public String get(int index) {
		return index >= 0 && index < arrParams.size() ? arrParams.get(index) : null;
	}
}
