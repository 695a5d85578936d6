/*
 * Copies an organization node from the HTTP API into its local database form, field by field.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.api.HttpApi;
import com.aldevia.device_manage.ui.ledger.model.OrganizationDbData;

/**
 * 组织架构节点转换器
 */
public class OrganizationConverter extends EntityConverter<HttpApi.Organization, OrganizationDbData> {
    @Override
    public OrganizationDbData convert(HttpApi.Organization source) {
        OrganizationDbData result = new OrganizationDbData();
        result.setId(source.id);
        result.setName(source.name);
        result.setParentId(source.parentId);
        // projectId is filled from the node's code, so any lookup by project id matches against
        // that code value.
        result.setProjectId(source.code);
        result.setType(source.type);
        return result;
    }
}
