package com.aldevia.device_manage.utils;

public class NumTextFilter {
}
