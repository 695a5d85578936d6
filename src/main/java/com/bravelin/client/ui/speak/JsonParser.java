package com.bravelin.client.ui.speak;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the text out of an iFlytek dictation result: the first candidate word ("cw"[0]."w") of
 * each segment of "ws", joined.
 */
public class JsonParser {

	public static String parseIatResult(String json) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				ret.append(items.getJSONObject(0).getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
}
