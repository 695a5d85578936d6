/*
 * Plain holder for one joint handler, with id, name, phone and an int task share ratio.
 */
package com.bravelin.client.ui.workorder.model;

public class JointModel {
    private String teamWorkerId;//联合处理人ID
    private String teamWorkerName;//联合处理人姓名
    private String mobile;//联合人电话
    /**
     * Starts at 0; the setter takes any int with no range check, so nothing here makes the ratios
     * of several handlers add up.
     */
    private int workRatio = 0;//任务分摊比例
    
    public String getTeamWorkerId() {
        return teamWorkerId;
    }
    public void setTeamWorkerId(String teamWorkerId) {
        this.teamWorkerId = teamWorkerId;
    }
    public String getTeamWorkerName() {
        return teamWorkerName;
    }
    public void setTeamWorkerName(String teamWorkerName) {
        this.teamWorkerName = teamWorkerName;
    }
    public int getWorkRatio() {
        return workRatio;
    }
    public void setWorkRatio(int workRatio) {
        this.workRatio = workRatio;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    
    
}
