package com.aldevia.device_manage.ui.knowledge.model;

public class OfflineCellModel {
    public String guide;
    public String standard;

    public static String getSavePath() {
        return null;
    }
}
