package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.power.model.PowerTaskEntity;
import java.util.List;

public class PowerTaskDao {
    public String allPowerTask;

    public void deleteAll() {
        
    }

    public String getAllPowerTask() {
        return allPowerTask;
    }

    public void getPowerTaskByCondition(String a, int b) {
        
    }

    public void getPowerTaskByStatus(int a) {
        
    }

    public void getPowerTasksByProjectId(String a) {
        
    }

    public void insert(List<PowerTaskEntity> a) {
        
    }
}
