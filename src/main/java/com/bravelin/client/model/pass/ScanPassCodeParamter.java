package com.bravelin.client.model.pass;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for ghome/pass/scanPassCode.do: the visitor pass code that was scanned.
 */
public class ScanPassCodeParamter extends BaseParamterModel {

    private String passCode;

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

}
