package com.aldevia.device_manage.ui.power.model;

public class PowerTaskConverter {
}
