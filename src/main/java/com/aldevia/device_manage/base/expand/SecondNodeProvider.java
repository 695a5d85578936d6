package com.aldevia.device_manage.base.expand;

public class SecondNodeProvider {
}
