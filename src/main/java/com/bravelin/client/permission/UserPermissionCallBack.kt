/*
 * Callback that delivers a fetched user permission result or an error message.
 */
package com.bravelin.client.permission

import com.bravelin.client.model.userpermission.UserPermissionResult

interface UserPermissionCallBack {
    fun onPermissionGet(userPermission: UserPermissionResult?, errMsg: String?)
}
