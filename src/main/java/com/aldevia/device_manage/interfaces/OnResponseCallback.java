package com.aldevia.device_manage.interfaces;

public class OnResponseCallback {
}
