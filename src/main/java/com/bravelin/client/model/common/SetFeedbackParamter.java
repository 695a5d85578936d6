/*
 * Request holder carrying one String, content, stored as given. Empty or null text is not rejected
 * here.
 */
package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

public class SetFeedbackParamter extends BaseParamterModel {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
