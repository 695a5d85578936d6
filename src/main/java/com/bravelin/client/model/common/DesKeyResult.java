/*
 * Reply holder with two Strings, privateKey and md5, each null until set and stored as given. The
 * class does not check one against the other.
 */
package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

public class DesKeyResult extends BaseResultModel {

    private String privateKey;
    private String md5;

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
