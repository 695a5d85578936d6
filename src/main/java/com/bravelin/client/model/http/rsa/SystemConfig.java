package com.bravelin.client.model.http.rsa;

/**
 * 系统配置：与 com.bravelin.client.util.SystemConfig 相同的路径常量
 */
public class SystemConfig extends com.bravelin.client.util.SystemConfig {
}
