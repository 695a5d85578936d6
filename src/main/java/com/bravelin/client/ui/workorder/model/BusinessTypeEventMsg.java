/*
 * Carries a config name, config code and unit as one value object; the constructor sets all three,
 * and the setters can replace each one later.
 */
package com.bravelin.client.ui.workorder.model;

public class BusinessTypeEventMsg {
    public BusinessTypeEventMsg(String configName, String configCode, String unit) {
        ConfigName = configName;
        ConfigCode = configCode;
        Unit = unit;
    }

    private String ConfigName;
    private String ConfigCode;
    private String Unit;

    public String getConfigName() {
        return ConfigName;
    }

    public void setConfigName(String configName) {
        ConfigName = configName;
    }

    public String getConfigCode() {
        return ConfigCode;
    }

    public void setConfigCode(String configCode) {
        ConfigCode = configCode;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }
}
