package com.aldevia.device_manage.widgets.screen;

public class OnConfirmListener {
}
