package com.bravelin.client.ui.h5.util;

import android.webkit.CookieManager;

/**
 * Clears the WebView cookies (the H5 pages' session) when the login screen shows.
 */
public class CookieManagerUtil {

	public static CookieManagerUtil newInstance() {
		return new CookieManagerUtil();
	}

	public void clearCookie() {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookies(null);
		cookieManager.flush();
	}
}
