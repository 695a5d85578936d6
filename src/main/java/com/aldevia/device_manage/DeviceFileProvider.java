package com.aldevia.device_manage;

import androidx.core.content.FileProvider;

/**
 * The device module's FileProvider (authority PACKAGE.deviceProvider, its camera photos): a provider
 * of its own, as FileProvider 1.3 reads one authority a provider.
 */
public class DeviceFileProvider extends FileProvider {
}
