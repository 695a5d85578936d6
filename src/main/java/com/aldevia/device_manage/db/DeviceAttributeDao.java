package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.ledger.model.DeviceDbAttribute;
import java.util.List;

public class DeviceAttributeDao {
    public List<Object> allAttributes;

    public void deleteAll() {
        
    }

    public List<Object> getAllAttributes() {
        return allAttributes;
    }

    public void insertAll(List<DeviceDbAttribute> a) {
        
    }
}
