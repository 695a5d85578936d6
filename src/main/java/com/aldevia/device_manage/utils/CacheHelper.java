/*
 * Offers one shared instance whose getCache asks ACache for the cache on each call, passing
 * DeviceManagerConfig.getInstance(), instead of holding it.
 */
package com.aldevia.device_manage.utils;

import com.aldevia.device_manage.DeviceManagerConfig;
import com.aldevia.device_manage.cache.ACache;

/**
 * 模块的文件缓存
 */
public class CacheHelper {

    private static final CacheHelper INSTANCE = new CacheHelper();

    public static CacheHelper getInstance() {
        return INSTANCE;
    }

    public ACache getCache() {
        return ACache.get(DeviceManagerConfig.getInstance());
    }
}
