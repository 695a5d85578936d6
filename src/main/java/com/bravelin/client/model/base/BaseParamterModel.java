/*
 * Builds the header that each request-parameter object carries. Every constructor and resetHead
 * create a fresh HttpHeader holding the current time, a session id, a user id and device info from
 * HttpUtil. They also set a token, which is the MD5 of sessionId, HttpUtil.DES_KEY, userId and
 * timestamp joined in that order. The two-string constructor takes the session and user from the
 * caller, while the other constructors take them from HttpUtil.
 */
package com.bravelin.client.model.base;

import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.util.MD5Util;

@Deprecated
public class BaseParamterModel {
	private HttpHeader head;
	
	public BaseParamterModel() {
		setHead(new HttpHeader());
	}
	/**
	 * httpUrl has no setter; it is assigned here and kept by resetHead.
	 */
	public BaseParamterModel(String httpUrl) {
		this.setHead(new HttpHeader());
		head.httpUrl = httpUrl;
	}
	public BaseParamterModel(String userId, String sessionId){
		setAutoLoginHead(userId, sessionId);
	}

	public HttpHeader getHead() {
		return head;
	}

	private void setAutoLoginHead(String userId, String sessionId) {
		this.head = new HttpHeader();
		this.head.setTimestamp(System.currentTimeMillis());
		this.head.setSessionId(sessionId);
		this.head.setUserId(userId);
		this.head.setToken(MD5Util.getMD5Str(this.head.sessionId+HttpUtil.DES_KEY+this.head.userId+this.head.timestamp));
		this.head.setDeviceInfo(HttpUtil.DEVICE_INFO);
	}
	
	private void setHead(HttpHeader head) {
		this.head = head;
		this.head.setTimestamp(System.currentTimeMillis());
		this.head.setSessionId(HttpUtil.SESSION_ID);
		this.head.setUserId(HttpUtil.USER_ID);
		// The token is built from the timestamp set above, so it must be computed after
		// setTimestamp, or it would not match the header's time.
		this.head.setToken(MD5Util.getMD5Str(this.head.sessionId+HttpUtil.DES_KEY+this.head.userId+this.head.timestamp));
		this.head.setDeviceInfo(HttpUtil.DEVICE_INFO);
	}
	/**
	 * Makes a new header with a new timestamp and token, using HttpUtil's current session and user
	 * even if the object was built with the two-string constructor. httpUrl is copied across
	 * because setHead replaces the whole HttpHeader.
	 */
	public void resetHead() {
		String httpUrl = head.httpUrl;
		setHead(new HttpHeader());
		head.httpUrl = httpUrl;
	}

	public class HttpHeader {
		
		private String sessionId;
		private String token = "";
		private long timestamp;
		private String userId;
		private String deviceInfo;
		private String httpUrl;
		
		public String getSessionId() {
			return sessionId;
		}
		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}
		public String getToken() {
			return token;
		}
		public void setToken(String token) {
			this.token = token;
		}
		public long getTimestamp() {
			return timestamp;
		}
		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}
		public String getUserId() {
			return userId;
		}
		public void setUserId(String userId) {
			this.userId = userId;
		}
		public String getDeviceInfo() {
			return deviceInfo;
		}
		public void setDeviceInfo(String deviceInfo) {
			this.deviceInfo = deviceInfo;
		}
		public String getHttpUrl() {
			return httpUrl;
		}

	}

}
