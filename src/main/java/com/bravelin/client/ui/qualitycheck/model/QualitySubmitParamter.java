/*
 * Request parameters for submitting one quality check item: the question, a score, a check image
 * URL, an option code and the quality code. All five are strings, the score included, so callers
 * format numbers themselves. The target path is handed to the base constructor.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class QualitySubmitParamter extends BaseParamterModel {
    public QualitySubmitParamter() {
        super("bravelin/quality/submitCheck.do");
    }

    private String question;
    /**
     * Any string is accepted; no range is checked here.
     */
    private String score;
    private String checkImgUrl;
    private String optionCode;
    private String qualityCode;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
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

    public String getQualityCode() {
        return qualityCode;
    }

    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }
}
