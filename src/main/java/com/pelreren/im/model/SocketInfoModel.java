/*
 * A Serializable snapshot of one socket endpoint: a status, three Integer counts, an IP address
 * and port held as strings, a queue name in otherSocketMsgQueue, a creation time held as a Long,
 * and the socket it came from.
 */
package com.pelreren.im.model;

import java.io.Serializable;

public class SocketInfoModel implements Serializable{
    /**
     * A fixed serialVersionUID keeps already-serialized instances readable after compatible
     * changes to the class, such as adding a field. Changing this value makes Java serialization
     * reject the old data.
     */
    private static final long serialVersionUID = -5548933478395960642L;
    
    /**
     * The numeric fields are wrapper types, so null means the value was never set. Unboxing a null
     * one into an int throws NullPointerException.
     */
    private Integer status;
    
    private Integer channelRongIdCollectionNumber;
    
    private Integer channelCollectionNumber;
    
    private Integer channelRefreshTimeCollectionNumber;
    
    private String socketIp;
    
    /**
     * The port is a String, so this class performs no numeric or range check on it.
     */
    private String port;
    
    private String otherSocketMsgQueue;
    
    /**
     * The time is a Long, unlike the Date used in WebMessageModel, so converting between the two
     * is up to the caller.
     */
    private Long createDate;
    
    private String fromSocket;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getChannelRongIdCollectionNumber() {
        return channelRongIdCollectionNumber;
    }

    public void setChannelRongIdCollectionNumber(Integer channelRongIdCollectionNumber) {
        this.channelRongIdCollectionNumber = channelRongIdCollectionNumber;
    }

    public Integer getChannelCollectionNumber() {
        return channelCollectionNumber;
    }

    public void setChannelCollectionNumber(Integer channelCollectionNumber) {
        this.channelCollectionNumber = channelCollectionNumber;
    }

    public Integer getChannelRefreshTimeCollectionNumber() {
        return channelRefreshTimeCollectionNumber;
    }

    public void setChannelRefreshTimeCollectionNumber(Integer channelRefreshTimeCollectionNumber) {
        this.channelRefreshTimeCollectionNumber = channelRefreshTimeCollectionNumber;
    }

    public String getSocketIp() {
        return socketIp;
    }

    public void setSocketIp(String socketIp) {
        this.socketIp = socketIp;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getOtherSocketMsgQueue() {
        return otherSocketMsgQueue;
    }

    public void setOtherSocketMsgQueue(String otherSocketMsgQueue) {
        this.otherSocketMsgQueue = otherSocketMsgQueue;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getFromSocket() {
        return fromSocket;
    }

    public void setFromSocket(String fromSocket) {
        this.fromSocket = fromSocket;
    }
    
}
