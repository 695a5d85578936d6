/*
 * Each result method turns its argument into a JavaScript literal and hands it to send, which
 * wraps it in the callback call and loads it on the web view.
 */
package com.bravelin.client.ui.h5.util;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Sends the result of one bridge call back to the page: calls the page's
 * window.LDJSBridge.callbackFromNative(callbackId, status, message), status 1 = success, 0 = error.
 */
public class LDJSCallbackContext {

	private final String callbackId;
	private final WebView webView;

	public LDJSCallbackContext(String callbackId, WebView webView) {
		this.callbackId = callbackId;
		this.webView = webView;
	}

	public String getCallbackId() {
		return callbackId;
	}

	public void success() {
		send(1, "{}");
	}

	public void success(JSONObject message) {
		send(1, message == null ? "{}" : message.toString());
	}

	public void success(String message) {
		// Quoting makes the text a JS string literal, so quotes or newlines cannot break the
		// script; null goes as an empty string.
		send(1, JSONObject.quote(message == null ? "" : message));
	}

	public void error(String message) {
		send(0, JSONObject.quote(message == null ? "" : message));
	}

	private void send(int status, String message) {
		if (webView == null || callbackId == null || callbackId.length() == 0) {
			return;
		}
		final String js = "javascript:window.LDJSBridge&&window.LDJSBridge.callbackFromNative("
				+ JSONObject.quote(callbackId) + "," + status + "," + message + ")";
		// post runs loadUrl on the view's UI thread, so results can be sent from any thread.
		webView.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(js);
			}
		});
	}
}
