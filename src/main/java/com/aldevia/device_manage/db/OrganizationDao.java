package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.ledger.model.OrganizationDbData;
import java.util.List;

public class OrganizationDao {
    public List<Object> allOrganizations;

    public void deleteAll() {
        
    }

    public List<Object> getAllOrganizations() {
        return allOrganizations;
    }

    public void insertAll(List<OrganizationDbData> a) {
        
    }
}
