/*
 * Holds the reply for one quality check item as a single object. It has the quality code, service,
 * option code and name, question, content, style, score standard, weight, score, status and check
 * image URL. Every field is a string, score and weight included, so any arithmetic needs parsing
 * first. The optionCode, question, score, checkImgUrl and qualityCode names match the fields
 * QualitySubmitParamter sends.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseResultModel;

public class QualitycheckResultResult extends BaseResultModel {
    /**
     * Null if the reply omits it, so callers check before reading any field.
     */
    private QualitycheckResultResult.QualitycheckResultInfo result;

    public QualitycheckResultResult.QualitycheckResultInfo getResult() {
        return result;
    }

    public void setResult(QualitycheckResultResult.QualitycheckResultInfo result) {
        this.result = result;
    }

    public static class QualitycheckResultInfo {
        private String qualityCode;
        private String service;
        private String checkImgUrl;
        private String optionCode;
        private String optionName;
        /**
         * Kept as text; this class maps it to no state.
         */
        private String status;
        private String score;
        private String question;
        private String content;
        /**
         * style, scoreStandard and weight are carried as given; nothing in this class reads them.
         */
        private String style;
        private String scoreStandard;
        private String weight;

        public String getQualityCode() {
            return qualityCode;
        }

        public void setQualityCode(String qualityCode) {
            this.qualityCode = qualityCode;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getCheckImgUrl() {
            return checkImgUrl;
        }

        public void setCheckImgUrl(String checkImgUrl) {
            this.checkImgUrl = checkImgUrl;
        }

        public String getOptionCode() {
            return optionCode;
        }

        public void setOptionCode(String optionCode) {
            this.optionCode = optionCode;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getScoreStandard() {
            return scoreStandard;
        }

        public void setScoreStandard(String scoreStandard) {
            this.scoreStandard = scoreStandard;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
