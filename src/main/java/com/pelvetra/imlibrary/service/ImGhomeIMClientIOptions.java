/*
 * Sets process-wide IM configuration on construction by writing static fields of
 * ImCommonLibConfig: the server URL picked from the environment type, the map of message types to
 * receive, and two debug flags. The constructors differ only in where the receive map and the
 * debug setting come from.
 */
package com.pelvetra.imlibrary.service;

import com.pelvetra.imlibrary.model.ReceiveMessageType;
import com.pelvetra.imlibrary.model.ServiceUrlType;
import com.httplibrary.unit.ImCommonLibConfig;

import java.util.HashMap;

/**
 * 用于初始化IM
 */

public class ImGhomeIMClientIOptions {
    private String path;


    /**
     * 用于初始化IM
     *
     * @param serviceUrlType 服务器地址
     */
    public ImGhomeIMClientIOptions(ServiceUrlType serviceUrlType) {
        // Without a ReceiveMessageType the receive map is a new empty HashMap and both debug flags
        // are switched on.
        ImCommonLibConfig.IM_SERVER_URL = getServiceUrl(serviceUrlType);
        ImCommonLibConfig.RECEIVE_TYPE = new HashMap<>();
        ImCommonLibConfig.isDebug = true;
        ImCommonLibConfig.isDebugRequestUrl = true;

    }

    /**
     * 用于初始化IM
     *
     * @param serviceUrlType    服务器地址
     * @param receiveMessageType 接收类型
     */
    public ImGhomeIMClientIOptions(ServiceUrlType serviceUrlType, ReceiveMessageType receiveMessageType) {
        ImCommonLibConfig.RECEIVE_TYPE = receiveMessageType.getReciveMap();
        ImCommonLibConfig.IM_SERVER_URL = getServiceUrl(serviceUrlType);
        ImCommonLibConfig.isDebug = true;
        ImCommonLibConfig.isDebugRequestUrl = true;
    }

    /**
     * 用于初始化IM
     *
     * @param serviceUrlType    服务器地址
     * @param receiveMessageType 接收类型
     * @param isDebug           是否打开调试模式
     */
    public ImGhomeIMClientIOptions(ServiceUrlType serviceUrlType, ReceiveMessageType receiveMessageType, boolean isDebug) {
        ImCommonLibConfig.RECEIVE_TYPE = receiveMessageType.getReciveMap();
        ImCommonLibConfig.IM_SERVER_URL = getServiceUrl(serviceUrlType);
        // The single isDebug argument drives both the general and the request-URL debug flags.
        ImCommonLibConfig.isDebug = isDebug;
        ImCommonLibConfig.isDebugRequestUrl = isDebug;
    }

    private String getServiceUrl(ServiceUrlType serviceUrlType) {
        // Types are matched by comparing getValue() with each known constant in turn; a value
        // matching none of them falls through to the last branch.
        if (serviceUrlType.getValue() == ServiceUrlType.st.getValue()) {
            return "http://im-st.example/";
        } else if (serviceUrlType.getValue() == ServiceUrlType.uat.getValue()) {
            return "http://im-uat.example/";
        } else if (serviceUrlType.getValue() == ServiceUrlType.prod.getValue()) {
            return "https://im.example/";
        } else if (serviceUrlType.getValue() == ServiceUrlType.test.getValue()) {
            return "https://im-test.example/";
        } else {
            return "http://im-test.example/";
        }
    }

}
