package com.service.ghomeloginsdklibrary;

/**
 * The request handed to the sign-in app as the intent's data: who asks (app id, process name),
 * which service takes the answer, and what data is wanted.
 */
public class GhomeLoginIntentDataModel {
    private String appId;
    private String servicePath;
    private String packageName;
    private String dataTyep;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getServicePath() {
        return servicePath;
    }

    public void setServicePath(String servicePath) {
        this.servicePath = servicePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDataTyep() {
        return dataTyep;
    }

    public void setDataTyep(String dataTyep) {
        this.dataTyep = dataTyep;
    }
}
