package com.aldevia.device_manage.widgets.foldview.entity;

public class BaseContactEntity {
}
