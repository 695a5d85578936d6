package com.aldevia.device_manage.widgets;

public class SpaceItemDecoration {
}
