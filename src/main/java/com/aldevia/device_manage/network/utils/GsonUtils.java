package com.aldevia.device_manage.network.utils;

import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.login.bean.OuterLoginResponseBean;

public class GsonUtils {

    public static void fromJson(String a, Class<OuterLoginResponseBean> b) {
        
    }

    public static void toJson(QueryDevParam a) {
        
    }
}
