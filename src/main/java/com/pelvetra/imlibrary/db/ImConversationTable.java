/*
 * ORMLite entity that maps one conversation row in the table conversation_list_tab. Each row holds
 * a message type, text, extra and id, plus the session id, the display name, the conversation
 * type, a head image, an update time, and the top and mute flags stored as ints. The database
 * generates the row id on insert. Every other column sets useGetSet, so ORMLite reads and writes
 * those values through the getters and setters rather than the fields. Those accessors must
 * therefore keep their names and types, or the mapping breaks.
 */
package com.pelvetra.imlibrary.db;

import java.util.Date;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "conversation_list_tab")
public class ImConversationTable {

    /**
     * Database-generated primary key. Without useGetSet and with no accessor, ORMLite reads and
     * writes this field directly.
     */
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * INTEGER_OBJ keeps a missing message type as null instead of turning it into 0.
     */
    @DatabaseField(columnName = "msgType",dataType = DataType.INTEGER_OBJ,useGetSet = true)
    private  Integer msgType;
    /**
     * LONG_STRING maps to an unbounded text column rather than a length-limited VARCHAR, so long
     * message text is not cut to a fixed size.
     */
    @DatabaseField(columnName = "msg",dataType = DataType.LONG_STRING,useGetSet = true)
    private  String msg;


    @DatabaseField(columnName = "extra",dataType = DataType.LONG_STRING,useGetSet = true)
    private  String extra;
    @DatabaseField(columnName = "msgId",dataType = DataType.LONG_STRING,useGetSet = true)
    private    String  msgId;
    @DatabaseField(columnName = "sessionId",dataType = DataType.LONG_STRING,useGetSet = true)
    private String sessionId;
    @DatabaseField(columnName = "conversationName",dataType = DataType.LONG_STRING,useGetSet = true)
    private    String  conversationName;
    @DatabaseField(columnName = "conversationType",dataType = DataType.INTEGER_OBJ,useGetSet = true)
    private   Integer   conversationType;
    @DatabaseField(columnName = "headImg",dataType = DataType.LONG_STRING,useGetSet = true)
    private   String   headImg;
    @DatabaseField(columnName = "updateTime",dataType = DataType.DATE,useGetSet = true)
    private  Date    updateTime;
    /**
     * A primitive int with INTEGER type, so a flag that was never set is stored as 0 and this
     * column cannot hold null; isMute below behaves the same way.
     */
    @DatabaseField(columnName = "isTop",dataType = DataType.INTEGER,useGetSet = true)
    private   int   isTop;
    @DatabaseField(columnName = "isMute",dataType = DataType.INTEGER,useGetSet = true)
    private   int   isMute;
    /**
     * ORMLite needs this no-argument constructor to create instances when it builds objects from
     * query results.
     */
    public ImConversationTable() {
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getConversationName() {
        return conversationName;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public Integer getConversationType() {
        return conversationType;
    }

    public void setConversationType(Integer conversationType) {
        this.conversationType = conversationType;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
