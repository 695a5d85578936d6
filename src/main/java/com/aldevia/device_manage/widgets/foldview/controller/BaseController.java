package com.aldevia.device_manage.widgets.foldview.controller;

public class BaseController {
}
