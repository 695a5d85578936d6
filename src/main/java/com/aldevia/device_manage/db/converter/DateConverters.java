package com.aldevia.device_manage.db.converter;

import java.util.Date;

public class DateConverters {

    public static void dateToTimestamp(Date a) {
        
    }

    public static void fromTimestamp(Long a) {
        
    }
}
