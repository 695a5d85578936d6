package com.aldevia.device_manage.utils;

import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class JSONUtil {

    public void fromJson(String a, Type b) {
        
    }

    public static void fromJson(String a, Type b) {
        
    }

    public static void toJson(Map<String,List<LedgerDbDevice>> a) {
        
    }
}
