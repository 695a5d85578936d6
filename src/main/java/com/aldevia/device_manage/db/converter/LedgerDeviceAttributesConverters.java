package com.aldevia.device_manage.db.converter;

import java.util.List;

public class LedgerDeviceAttributesConverters {

    public static void convertToList(String a) {
        
    }

    public static void reconvertToString(List<DeviceAttribute> a) {
        
    }
}
