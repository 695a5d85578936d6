package com.aldevia.device_manage.widgets.stickyheader;

public class OnStickyChangeListener {
}
