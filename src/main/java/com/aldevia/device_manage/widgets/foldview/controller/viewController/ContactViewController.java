package com.aldevia.device_manage.widgets.foldview.controller.viewController;

public class ContactViewController {
}
