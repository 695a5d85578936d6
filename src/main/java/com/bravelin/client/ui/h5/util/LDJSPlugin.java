/*
 * Base for JavaScript-bridge plugins: privateInitialize stores the host screen and WebView and
 * then calls the pluginInitialize hook, and subclasses override execute to handle actions.
 */
package com.bravelin.client.ui.h5.util;

import android.webkit.WebView;

import org.json.JSONException;

public class LDJSPlugin {
	
	public LDJSActivityInterface activityInterface;
	public WebView webView;
	
	
	
	/**
	 * Final, so subclasses cannot skip storing both fields before the hook runs.
	 */
	public final void privateInitialize(LDJSActivityInterface activityInterface, WebView webView) {
		this.activityInterface = activityInterface;
		this.webView = webView;
		
		pluginInitialize();
	}
	
	protected void pluginInitialize() {
	
	}
	
	/**
	 * Returns false for every action unless a subclass overrides it.
	 */
	public boolean execute(String action, LDJSParams args, LDJSCallbackContext callbackContext) throws JSONException {
		return false;
	}
	
	
}
