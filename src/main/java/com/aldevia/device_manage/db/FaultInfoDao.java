package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import java.util.List;

public class FaultInfoDao {
    public List<Object> allFaultPhenomenons;
    public List<Object> allFaultReasons;

    public void deleteFaultData(int a) {
        
    }

    public List<Object> getAllFaultPhenomenons() {
        return allFaultPhenomenons;
    }

    public List<Object> getAllFaultReasons() {
        return allFaultReasons;
    }

    public void getPheRxById(String a) {
        
    }

    public void getPhenomenonByDtId(String a) {
        
    }

    public void getPhenomenonById(String a) {
        
    }

    public void insertAll(List<FaultData> a) {
        
    }
}
