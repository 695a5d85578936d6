/*
 * Holds the paging and filter values of one video events query. The project is fixed at
 * construction, and device, time range, offset and limit are set afterwards.
 */
package cn.aldevia.ipc.player.second.model;

import java.util.Date;

/**
 * A page of video events of one project, optionally of one device and a time range.
 */
public class HistoryPlaybackReq {
    private final String projectId;
    /**
     * Boxed, so null stands for no device set.
     */
    private Integer deviceId;
    /**
     * Offset and limit stay 0 until set.
     */
    private int offset;
    private int limit;
    private Date startTime;
    private Date endTime;

    public HistoryPlaybackReq(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTime(Date startTime, Date endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Only both ends count: setTime(start, null) leaves this false.
     */
    public boolean isSetTime() {
        return startTime != null && endTime != null;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }
}
