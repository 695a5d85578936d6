package com.aldevia.device_manage.widgets.foldview.controller.contentController;

public class BaseContentController {
}
