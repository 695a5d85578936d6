/*
 * Maps a permitted project from the API to the task module's Project, keeping id, name and rootId.
 * rootId is read from the root_id key through ProjectInfo's annotation.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.ProjectInfo;
import com.aldevia.device_manage.ui.task.model.Project;

/**
 * 项目转换器
 */
public class ProjectConverter extends EntityConverter<ProjectInfo, Project> {
    @Override
    public Project convert(ProjectInfo source) {
        Project result = new Project();
        result.setId(source.id);
        result.setName(source.name);
        result.setRootId(source.rootId);
        return result;
    }
}
