/*
 * Converts an API skill label into the task model. It passes id and name to the constructor, then
 * sets the parent id and the list of child label ids.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.SkillLabelInfo;
import com.aldevia.device_manage.ui.task.model.SkillLabel;

/**
 * 技能标签转换器
 */
public class SkillLabelConverter extends EntityConverter<SkillLabelInfo, SkillLabel> {
    @Override
    public SkillLabel convert(SkillLabelInfo source) {
        SkillLabel result = new SkillLabel(source.id, source.name);
        result.setParentId(source.parentId);
        result.setChildLabelIds(source.childLabelIds);
        return result;
    }
}
