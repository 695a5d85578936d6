package com.aldevia.device_manage.network.converter;

public class DeviceAttributeFromDbConverter {
}
