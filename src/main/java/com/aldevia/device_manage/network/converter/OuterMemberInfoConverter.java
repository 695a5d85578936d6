/*
 * Turns an OuterMemberInfo into a UserInfo. The member id and name are copied, the role code is
 * fixed at 2, and the maintenance name and id form the user's single role.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.OuterMemberInfo;
import com.aldevia.device_manage.ui.login.bean.UserInfo;

import java.util.Collections;

/**
 * @Description 外部成员信息转换
 */

public class OuterMemberInfoConverter extends EntityConverter<OuterMemberInfo, UserInfo>{
    @Override
    public UserInfo convert(OuterMemberInfo source) {
        UserInfo result = new UserInfo();
        result.setId(source.maintenanceMemberId);
        result.setName(source.maintenanceMemberName);
        result.setRole(2);
        UserInfo.Role role = new UserInfo.Role(source.maintenanceName, source.maintenanceId);
        // Collections.singletonList returns an immutable one-element list, so adding roles to this
        // result later throws UnsupportedOperationException unless the list is replaced.
        result.setRoles(Collections.singletonList(role));

        return result;
    }
}
