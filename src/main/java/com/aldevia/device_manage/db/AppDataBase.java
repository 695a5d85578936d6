package com.aldevia.device_manage.db;

public class AppDataBase {

    public void classifySpaceDao() {
        
    }

    public void deviceAttributeDao() {
        
    }

    public void deviceDicDao() {
        
    }

    public void deviceTypeDao() {
        
    }

    public void faultInfoDao() {
        
    }

    public void ledgerDeviceDao() {
        
    }

    public void organizationDao() {
        
    }

    public void powerDetailDao() {
        
    }

    public void powerTaskDao() {
        
    }

    public void projectDao() {
        
    }

    public void questionInfoDao() {
        
    }

    public void runInTransaction(Runnable a) {
        
    }

    public void skillLabelDao() {
        
    }

    public void spaceDao() {
        
    }

    public void spaceScanRecordDao() {
        
    }

    public void staffDao() {
        
    }

    public void subjectDao() {
        
    }

    public void taskDao() {
        
    }
}
