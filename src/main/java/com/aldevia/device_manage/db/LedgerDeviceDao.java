package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import java.util.Date;
import java.util.List;

public class LedgerDeviceDao {

    public void deleteDevById(String a) {
        
    }

    public void deleteDevices(List<String> a) {
        
    }

    public void deleteTargetProjectDevices(String a) {
        
    }

    public void filterDeviceBySpaceIdLikeName(String a, String b, String c) {
        
    }

    public void filterDeviceWithQrCodeBySpaceIdLikeName(String a, String b, String c) {
        
    }

    public void filterDeviceWithoutQrCodeBySpaceIdLikeName(String a, String b, String c) {
        
    }

    public void getAllAssociateDevices(String a) {
        
    }

    public void getCanAssociateDevices(String a) {
        
    }

    public void getDeviceByDeviceId(String a) {
        
    }

    public void getDeviceByDqId(String a) {
        
    }

    public void getDeviceByProject(String a) {
        
    }

    public void getHasAssociateDevices(String a) {
        
    }

    public void getSameSpaceDevices(String a, String b) {
        
    }

    public void getWaitingRecordingDevices(String a) {
        
    }

    public void insertAll(List<LedgerDbDevice> a) {
        
    }

    public void insertSingle(LedgerDbDevice a) {
        
    }

    public void updateOfflineDevice(int a, String b, String c) {
        
    }

    public void updateSingle(String a, String b, String c, int d, Date e) {
        
    }
}
