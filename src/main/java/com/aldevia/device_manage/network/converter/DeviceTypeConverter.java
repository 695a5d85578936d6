package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.DeviceType;
import java.util.List;

public class DeviceTypeConverter {

    public void convertList(List<DeviceType> a) {
        
    }
}
