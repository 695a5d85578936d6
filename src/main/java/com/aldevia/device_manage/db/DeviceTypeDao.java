package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import java.util.List;

public class DeviceTypeDao {
    public List<Object> allDeviceTypes;

    public void deleteAll() {
        
    }

    public List<Object> getAllDeviceTypes() {
        return allDeviceTypes;
    }

    public void getDeviceTypeById(String a) {
        
    }

    public void getDeviceTypeRxById(String a) {
        
    }

    public void getSingleTypeById(String a) {
        
    }

    public void insertAll(List<DeviceTypeSer> a) {
        
    }
}
