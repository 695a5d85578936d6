/*
 * Plain bean for one work detail line: mainContent, executeContent and an id, all Strings. Its
 * fields match OnLineWorkFinishParamter.LineWorkFinish, except that the id there is named
 * onlineWorkDetailId.
 */
package com.bravelin.client.model.onlinework;

public class DetailInfo {
    private String mainContent;
    private String executeContent;
    private String id;

    public String getMainContent() {
        return mainContent;
    }

    public void setMainContent(String mainContent) {
        this.mainContent = mainContent;
    }

    public String getExecuteContent() {
        return executeContent;
    }

    public void setExecuteContent(String executeContent) {
        this.executeContent = executeContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
