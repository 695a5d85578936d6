/*
 * Maps a platform permission record onto the app's permission model. Id, name, path, parent id and
 * the numeric type are copied unchanged.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.model.DeviceManagePermission;
import com.aldevia.device_manage.network.model.PermissionInfo;

/**
 * 权限转换器
 */
public class DeviceManagePermissionConverter extends EntityConverter<PermissionInfo, DeviceManagePermission> {
    @Override
    public DeviceManagePermission convert(PermissionInfo source) {
        DeviceManagePermission result = new DeviceManagePermission();
        // Every call builds a new model, and a null source fails right here with
        // NullPointerException.
        result.setId(source.id);
        result.setName(source.name);
        result.setPath(source.path);
        result.setParentId(source.parentId);
        result.setType(source.type);
        return result;
    }
}
