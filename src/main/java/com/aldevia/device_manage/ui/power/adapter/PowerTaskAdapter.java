package com.aldevia.device_manage.ui.power.adapter;

public class PowerTaskAdapter {

    public static interface OnReceiveTaskListener {
    }
}
