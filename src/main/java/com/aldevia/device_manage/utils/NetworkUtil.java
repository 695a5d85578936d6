package com.aldevia.device_manage.utils;

import android.content.Context;
import com.aldevia.device_manage.ui.ledger.offline.LedgerOfflineDownloadActivity;

public class NetworkUtil {

    public static void isNetworkConnected(Context a) {
        
    }

    public static void isNetworkEnable(LedgerOfflineDownloadActivity a) {
        
    }
}
