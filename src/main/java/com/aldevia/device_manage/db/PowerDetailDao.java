package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity;
import java.util.List;

public class PowerDetailDao {

    public void deleteAll() {
        
    }

    public void filterByCondition(String a, String b, String c, String d) {
        
    }

    public void getEntityById(String a) {
        
    }

    public void getEntityByRxId(String a) {
        
    }

    public void insertAllData(List<PowerTaskDetailEntity> a) {
        
    }

    public void queryDevLikeDevName(String a, String b) {
        
    }
}
