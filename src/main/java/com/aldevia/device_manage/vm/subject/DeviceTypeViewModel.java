package com.aldevia.device_manage.vm.subject;

public class DeviceTypeViewModel {
    public String deviceTypesByDsIdResult;

    public void getDeviceTypesByDsId(String a) {
        
    }

    public String getDeviceTypesByDsIdResult() {
        return deviceTypesByDsIdResult;
    }
}
