package com.aldevia.device_manage.db.converter;

import java.util.Map;

public class RecordValueConverters {

    public static void convertToMap(String a) {
        
    }

    public static void reconvertToString(Map<String,Double> a) {
        
    }
}
