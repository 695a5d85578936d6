/*
 * Session header that FlutterPage serializes with GsonUtil and sends to Flutter. Every field is
 * set by the constructor; deviceInfo is copied from HttpUtil.DEVICE_INFO rather than passed in.
 */
package com.bravelin.client.flutter.model;

import com.bravelin.client.model.util.HttpUtil;

public class FlutterUserInfoModel {
    public String sessionId;
    public String timestamp;
    public String token;
    public String userId;
    public String userAgent;
    public String deviceInfo;
    public String pageName;

    public FlutterUserInfoModel(String sessionId, String timestamp, String token, String userId, String userAgent, String pageName) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.token = token;
        this.userId = userId;
        this.pageName = pageName;
        this.userAgent = userAgent;
        this.deviceInfo = HttpUtil.DEVICE_INFO;
    }
}
