package com.aldevia.device_manage.ui.approval.model;

public class TitleContentItem {
}
