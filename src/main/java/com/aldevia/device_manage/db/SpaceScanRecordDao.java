package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.task.model.SpaceScanRecord;

public class SpaceScanRecordDao {

    public void getRecord(String a) {
        
    }

    public void insert(SpaceScanRecord a) {
        
    }
}
