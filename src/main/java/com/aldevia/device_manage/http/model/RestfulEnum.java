/*
 * Holds the enumerations used in platform JSON and queries. Constants marked with @SerializedName
 * are written by Gson as that string and matched from it, so a JSON 1 reads as AttrType.TEXT,
 * while unmarked enums use their constant names. AttrType, NumType and TaskStatus also carry an
 * int that getValue returns.
 */
package com.aldevia.device_manage.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * 平台接口里的枚举值（JSON 里是数字的按 @SerializedName 对应）
 */
public class RestfulEnum {

    /**
     * 查询条件之间的关系
     */
    public enum Logic {
        AND, OR
    }

    /**
     * 排序方向
     */
    public enum SortType {
        asc, desc
    }

    /**
     * 设备属性的类型：文本、数字、选项、日期、关联
     */
    public enum AttrType {
        @SerializedName("1") TEXT(1),
        @SerializedName("2") NUM(2),
        @SerializedName("3") CHOICE(3),
        @SerializedName("4") DATA(4),
        @SerializedName("5") LINK(5);

        private final int value;

        AttrType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over values(); an unknown number such as 6 returns null, so callers must
         * check the result.
         */
        public static AttrType valueOf(int value) {
            for (AttrType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * 编码类型：一位一码、一类一码
     */
    public enum NumType {
        /**
         * Only AttrType has a reverse lookup; NumType offers getValue alone.
         */
        @SerializedName("1") ONE_BIT_FOR_CODE(1),
        @SerializedName("2") ONE_CLASS_FOR_CODE(2);

        private final int value;

        NumType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 台账录入时弹出的选择器类型
     */
    public enum FilterType {
        SPACE, DEVICE_TYPE
    }

    /**
     * 设备所属学科
     */
    public enum SubjectType {
        /**
         * The four enums from here on carry no int field; their numbers exist only in the JSON
         * mapping.
         */
        @SerializedName("1") NORMAL,
        @SerializedName("2") LIFT
    }

    /**
     * 设备告警状态
     */
    public enum DeviceAlarmStatus {
        @SerializedName("0") NORMAL,
        @SerializedName("1") ALARM
    }

    /**
     * 设备使用状态
     */
    public enum DeviceStatus {
        @SerializedName("1") USING,
        @SerializedName("2") STOP,
        @SerializedName("3") SCRAP
    }

    /**
     * 物联设备在线状态
     */
    public enum IotStatus {
        @SerializedName("0") OFFLINE,
        @SerializedName("1") ONLINE
    }

    /**
     * 抄表任务状态
     */
    public enum TaskStatus {
        /**
         * ALL is 0 and the others run from 1 to 4. These constants have no SerializedName, so Gson
         * uses their names, and getValue is the way to get the number.
         */
        ALL(0), TO_BE_DISTRIBUTE(1), TO_BE_HAND_ON(2), DEALING(3), HAS_DEAL(4);

        private final int value;

        TaskStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
