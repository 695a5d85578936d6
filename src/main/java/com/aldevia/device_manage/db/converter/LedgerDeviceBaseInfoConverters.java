package com.aldevia.device_manage.db.converter;

public class LedgerDeviceBaseInfoConverters {

    public static void convertToList(String a) {
        
    }

    public static void reconvertToString(DeviceBaseInfo a) {
        
    }
}
