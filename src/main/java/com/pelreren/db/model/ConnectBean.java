/*
 * Maps one row of the t_im_connect table for MyBatis-Plus, holding a socket name, a connection
 * count and a date, with an id that the database assigns on insert because it is declared
 * IdType.AUTO.
 */
package com.pelreren.db.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

/**
 * socket 连接状态表
 *
 */
@TableName("t_im_connect")
public class ConnectBean {
    
    /**
     * This is a primitive int, so an unset count reads as 0 and can never be null.
     */
    @TableField("connect_number")
    private int connectNumber;
    
    @TableField("date")
    private Date date;
    
    @TableId(type = IdType.AUTO, value = "id")
    private Integer id;
    
    @TableField("socket_name")
    private String socketName;

    public int getConnectNumber() {
        return connectNumber;
    }

    public void setConnectNumber(int connectNumber) {
        this.connectNumber = connectNumber;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getSocketName() {
        return socketName;
    }

    public void setSocketName(String socketName) {
        this.socketName = socketName;
    }
    
}
