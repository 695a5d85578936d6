package com.aldevia.device_manage.db.converter;

public class FaultReasonConverters {
}
