/*
 * Maps a task-space ClassifySpaceInfo into the UI's ClassifySpace by copying five fields, with
 * spaceId and spaceName becoming id and name; a null source throws NullPointerException.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.ClassifySpaceInfo;
import com.aldevia.device_manage.ui.task.model.ClassifySpace;

/**
 * 任务空间统计转换器
 */
public class ClassifySpaceConverter extends EntityConverter<ClassifySpaceInfo, ClassifySpace> {
    @Override
    public ClassifySpace convert(ClassifySpaceInfo source) {
        ClassifySpace result = new ClassifySpace();
        result.setId(source.spaceId);
        result.setName(source.spaceName);
        result.setProjectId(source.projectId);
        result.setToBeReceiveCount(source.toBeReceiveCount);
        result.setTodoCount(source.todoCount);
        return result;
    }
}
