package com.aldevia.device_manage.receiver;

public class OfflineSettingDownloadReceiver {
}
