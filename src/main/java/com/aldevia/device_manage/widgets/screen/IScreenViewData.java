package com.aldevia.device_manage.widgets.screen;

public class IScreenViewData {
    public String itemId;
    public String screenViewText;

    public String getItemId() {
        return itemId;
    }

    public String getScreenViewText() {
        return screenViewText;
    }
}
