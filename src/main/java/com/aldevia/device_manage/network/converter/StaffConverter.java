/*
 * Converts a StaffInfo into a Staff. Contact and project fields are copied, and the labels and
 * roles are each rebuilt as new lists of SkillLabel and Staff.Role objects.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.StaffInfo;
import com.aldevia.device_manage.ui.task.model.SkillLabel;
import com.aldevia.device_manage.ui.task.model.Staff;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 人员转换器
 */

public class StaffConverter extends EntityConverter<StaffInfo, Staff>{
    @Override
    public Staff convert(StaffInfo source) {
        Staff result = new Staff();
        result.setId(source.id);
        result.setName(source.name);
        result.setEmail(source.email);
        result.setPhone(source.phone);
        result.setProjectId(source.projectId);
        List<SkillLabel> skillLabels = new ArrayList<>();
        // A null labels list gives an empty list, so setLabels never receives null; roles below
        // follow the same rule.
        if (source.labels != null) {
            for (StaffInfo.Label label : source.labels) {
                SkillLabel skillLabel = new SkillLabel(label.id, label.name);
                skillLabels.add(skillLabel);
            }
        }
        result.setLabels(skillLabels);
        List<Staff.Role> roles = new ArrayList<>();
        if (source.roles != null) {
            for (StaffInfo.Role role : source.roles) {
                // Staff.Role takes the id before the name, the reverse of UserInfo.Role in the
                // user converters.
                Staff.Role roleEntity = new Staff.Role(role.id, role.name);
                roles.add(roleEntity);
            }
        }
        result.setRoles(roles);

        return result;
    }
}
