package com.bravelin.client.ui.h5.util;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The native side of the H5 bridge. A page calls native code by loading
 * "ldjsbridge://PLUGIN/ACTION?p=JSON&p=text#CALLBACKID"; the plugin named in the assets' plugin
 * config file ({"plugins":{"PLUGIN":"class name"}}) runs ACTION and answers through the callback.
 * Events (ready, page show/hide, go back) reach the page as a DOM event of that name.
 */
public class LDJSService {

	public static final String LDJSBridgeScheme = "ldjsbridge";
	private static final String LOG_TAG = "LDJSService";

	private final WebView webView;
	private final LDJSActivityInterface activityInterface;
	private final Map<String, String> pluginClasses = new HashMap<String, String>();
	private final Map<String, LDJSPlugin> plugins = new HashMap<String, LDJSPlugin>();

	public LDJSService(WebView webView, LDJSActivityInterface activityInterface, String configFile) {
		this.webView = webView;
		this.activityInterface = activityInterface;
		try {
			InputStream in = activityInterface.getCurrentH5Context().getAssets().open(configFile);
			byte[] buf = new byte[in.available()];
			int n = in.read(buf);
			in.close();
			JSONObject map = new JSONObject(new String(buf, 0, Math.max(n, 0), "UTF-8")).getJSONObject("plugins");
			Iterator<String> keys = map.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				pluginClasses.put(key, map.getString(key));
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "no plugin config " + configFile, e);
		}
	}

	/** Tells the page the system key and the app's tag once a page has loaded. */
	public void onWebPageFinished(String desKey, String systemTag) {
		evaluate("window.LDJSBridge_desKey=" + JSONObject.quote(desKey == null ? "" : desKey)
				+ ";window.LDJSBridge_system=" + JSONObject.quote(systemTag) + ";");
	}

	/** Fires a DOM event of the given name on the page's document. */
	public void readyWithEventName(String eventName) {
		evaluate("(function(){var e=document.createEvent('Events');e.initEvent("
				+ JSONObject.quote(eventName) + ",false,false);document.dispatchEvent(e);})();");
	}

	/** Runs the bridge command in a ldjsbridge:// URL. */
	public void handleURLFromWebview(String url) {
		if (webView == null || url == null || !url.startsWith(LDJSBridgeScheme)) {
			return;
		}
		Uri uri = Uri.parse(url);
		String pluginName = uri.getHost();
		List<String> segments = uri.getPathSegments();
		String action = segments.isEmpty() ? "" : segments.get(0);
		String callbackId = uri.getFragment();
		List<String> arr = new ArrayList<String>();
		Map<String, Object> dic = new HashMap<String, Object>();
		for (String name : uri.getQueryParameterNames()) {
			for (String value : uri.getQueryParameters(name)) {
				try {
					JSONObject obj = new JSONObject(value);
					Iterator<String> keys = obj.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						Object v = obj.get(key);
						if ("callback".equalsIgnoreCase(key)) {
							callbackId = String.valueOf(v);
						}
						dic.put(key, v == JSONObject.NULL ? null : v);
					}
				} catch (Exception notJson) {
					arr.add(value);
				}
			}
		}
		LDJSCallbackContext callbackContext = new LDJSCallbackContext(callbackId, webView);
		LDJSPlugin plugin = getPluginInstance(pluginName);
		if (plugin == null) {
			callbackContext.error("unknown plugin " + pluginName);
			return;
		}
		try {
			if (!plugin.execute(action, new LDJSParams(arr, dic), callbackContext)) {
				callbackContext.error("invalid action " + action);
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "plugin " + pluginName + "." + action, e);
			callbackContext.error(String.valueOf(e.getMessage()));
		}
	}

	public LDJSPlugin getPluginInstance(String pluginName) {
		LDJSPlugin plugin = plugins.get(pluginName);
		if (plugin == null && pluginClasses.containsKey(pluginName)) {
			try {
				plugin = (LDJSPlugin) Class.forName(pluginClasses.get(pluginName)).newInstance();
				plugin.privateInitialize(activityInterface, webView);
				plugins.put(pluginName, plugin);
			} catch (Exception e) {
				Log.e(LOG_TAG, "cannot create plugin " + pluginName, e);
			}
		}
		return plugin;
	}

	private void evaluate(String js) {
		if (webView != null) {
			webView.loadUrl("javascript:" + js);
		}
	}
}
