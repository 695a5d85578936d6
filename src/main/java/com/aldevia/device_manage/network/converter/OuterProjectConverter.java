/*
 * Copies only the id and name of an OuterProjectInfo into a new Project; every other Project field
 * keeps whatever its constructor sets.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.OuterProjectInfo;
import com.aldevia.device_manage.ui.task.model.Project;

public class OuterProjectConverter extends EntityConverter<OuterProjectInfo, Project> {

    @Override
    public Project convert(OuterProjectInfo source) {
        Project result = new Project();
        result.setId(source.id);
        result.setName(source.name);

        return result;
    }
}
