package com.aldevia.device_manage.widgets;

public class HorizontalDividerItemDecoration {

    public static class Builder {
    }
}
