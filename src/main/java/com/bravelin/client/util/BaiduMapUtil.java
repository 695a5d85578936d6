package com.bravelin.client.util;

/**
 * 坐标转换（高德/GCJ-02 转百度/BD-09），同 com.bravelin.client.model.ptm.BaiduMapUtil
 */
public class BaiduMapUtil extends com.bravelin.client.model.ptm.BaiduMapUtil {
}
