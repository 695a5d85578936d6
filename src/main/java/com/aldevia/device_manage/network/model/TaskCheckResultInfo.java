/*
 * Result of checking one task: the numeric result and choice, a value string, a remark, fault
 * reasons and images.
 */
package com.aldevia.device_manage.network.model;

import com.aldevia.device_manage.ui.knowledge.model.FaultReason;
import java.util.List;

public class TaskCheckResultInfo {
    public int checkResult;
    /**
     * Inside this class the simple name FaultReason means the nested class below, which shadows
     * the imported one, so this list holds the nested type.
     */
    public List<FaultReason> faultReasonList;
    public String faultRemark;
    public List<Image> image;
    public int resultChoose;
    public String resultValue;

    public static class FaultReason {
        public String abnormalReasonId;
        public String abnormalReasonName;
        public String id;
        public String name;

        /**
         * Fills only the abnormal reason pair, leaving id and name null. Declaring any constructor
         * removes the implicit one, which is why the no-arg constructor is written out.
         */
        public FaultReason(String abnormalReasonId, String abnormalReasonName) {
            this.abnormalReasonId = abnormalReasonId; this.abnormalReasonName = abnormalReasonName;
        }

        public FaultReason() {
        }
    }

    public static class Image {
        public String id;
        public String name;
        public String url;

        /**
         * Argument order is id, name, url, and all three are strings, so a swap still compiles.
         */
        public Image(String id, String name, String url) {
            this.id = id; this.name = name; this.url = url;
        }

        public Image() {
        }
    }
}
