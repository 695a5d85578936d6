package com.aldevia.device_manage.ui.ledger.model;

public class TitleContentItem {
}
