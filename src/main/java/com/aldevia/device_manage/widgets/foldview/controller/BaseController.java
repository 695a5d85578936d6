package com.aldevia.device_manage.widgets.foldview.controller;

/**
 * 折叠列表控制器的基类
 */
public abstract class BaseController {
}
