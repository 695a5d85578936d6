/*
 * Converts a MemberInfo into a UserInfo. Account, contact, status, flag, timestamp and position id
 * fields are copied directly. Organizations and roles are rebuilt as new lists of UserInfo
 * entries, and each list is empty rather than null when the source list is missing.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.MemberInfo;
import com.aldevia.device_manage.ui.login.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 用户信息转换
 */

public class UserInfoConverter extends EntityConverter<MemberInfo, UserInfo> {
    @Override
    public UserInfo convert(MemberInfo source) {
        UserInfo result = new UserInfo();
        result.setLastAuthTime(source.lastAuthTime);
        result.setCreateTime(source.createTime);
        result.setAlert(source.isAlert);
        result.setPhone(source.phone);
        result.setName(source.name);
        result.setId(source.id);
        result.setNotice(source.isNotice);
        result.setEmail(source.email);
        result.setStatus(source.status);
        result.setAccount(source.account);
        result.setSex(source.sex);
        result.setPositionIds(source.posIds);
        List<UserInfo.Organization> organizations = new ArrayList<>();
        if (source.organizations != null) {
            for (MemberInfo.Organization organization : source.organizations) {
                // UserInfo.Organization takes fullName, name and id in that order.
                UserInfo.Organization organizationEntity = new UserInfo.Organization(organization.fullName, organization.name, organization.id);
                organizations.add(organizationEntity);
            }
        }
        result.setOrganizations(organizations);
        List<UserInfo.Role> roles = new ArrayList<>();
        if (source.roles != null) {
            for (MemberInfo.Role role : source.roles) {
                // UserInfo.Role takes the name before the id, in the same order the outer member
                // converter uses for its maintenance role.
                UserInfo.Role roleEntity = new UserInfo.Role(role.name, role.id);
                roles.add(roleEntity);
            }
        }
        result.setRoles(roles);

        return result;
    }
}
