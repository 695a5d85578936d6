/*
 * Holds the reply for one quality problem. Its mend part holds the question, images, person, dates
 * and result; its quality part holds project, department and period. The nested types have getters
 * only, so code using them can read the values but not set them.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseResultModel;

public class QualityCheckProblemResult extends BaseResultModel {
    /**
     * Null if the reply has no result, so callers check before reading either part.
     */
    private ProblemInfo result;

    public ProblemInfo getResult() {
        return result;
    }

    public void setResult(ProblemInfo result) {
        this.result = result;
    }

    /** A problem found in a quality check: the mend (rectification) and the check it came from. */
    public static class ProblemInfo {
        private MendInfo mendInfo;
        private QualityInfo qualityInfo;

        public MendInfo getMendInfo() {
            return mendInfo;
        }

        public QualityInfo getQualityInfo() {
            return qualityInfo;
        }
    }

    public static class MendInfo {
        private String mendId;
        private String optionName;
        private String question;
        private String checkImgUrl;
        private String mendImage;
        private String mendResult;
        private String employeeName;
        private String mendDate;
        /**
         * mendLimitDate and mendDate are strings, so comparing a deadline with a mend date needs
         * parsing first.
         */
        private String mendLimitDate;

        public String getMendId() { return mendId; }
        public String getOptionName() { return optionName; }
        public String getQuestion() { return question; }
        public String getCheckImgUrl() { return checkImgUrl; }
        public String getMendImage() { return mendImage; }
        public String getMendResult() { return mendResult; }
        public String getEmployeeName() { return employeeName; }
        public String getMendDate() { return mendDate; }
        public String getMendLimitDate() { return mendLimitDate; }
    }

    public static class QualityInfo {
        private String projectName;
        private String department;
        private String period;

        public String getProjectName() { return projectName; }
        public String getDepartment() { return department; }
        public String getPeriod() { return period; }
    }
}
