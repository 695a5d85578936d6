package com.bravelin.client.model.pass;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for ghome/pass/openDoor.do: lets the holder of pass code passCode through.
 */
public class OpenDoorParamter extends BaseParamterModel {

    private String passCode;

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

}
