package com.aldevia.device_manage.widgets.foldview.controller.contentController;

import com.aldevia.device_manage.widgets.foldview.controller.BaseController;

/**
 * 管理折叠列表数据（面包屑路径等）的控制器基类
 */
public abstract class BaseContentController extends BaseController {
}
