package com.aldevia.device_manage.ui.task.check.inspect.adapter;

public class TaskCheckInspectAdapter {
}
