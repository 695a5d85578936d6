package com.bravelin.client.ui.door.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

/**
 * Reply of bluetoothDevice/getPassCode.do: the user's pass code for the project (null where the project has no QR door).
 */
public class CodePassResult extends BaseResultModel {

    private CodePass result;

    public CodePass getResult() {
        return result;
    }

    public void setResult(CodePass result) {
        this.result = result;
    }

    public static class CodePass implements Serializable {
        private String passCode;

        public String getPassCode() {
            return passCode;
        }

        public void setPassCode(String passCode) {
            this.passCode = passCode;
        }

    }

}
