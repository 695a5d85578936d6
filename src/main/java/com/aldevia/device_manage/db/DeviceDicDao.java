package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.ledger.model.DeviceDic;
import java.util.List;

public class DeviceDicDao {

    public void getDeviceDicByTitle(String a) {
        
    }

    public void insertAll(List<DeviceDic> a) {
        
    }
}
