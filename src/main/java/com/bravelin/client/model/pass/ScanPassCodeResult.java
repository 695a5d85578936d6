/*
 * Response wrapper for scanning a visitor pass code: BaseResultModel plus a single nested
 * PassCodeInfo with the code, its status, the holder's name and sex, and the house name, all as
 * Strings.
 */
package com.bravelin.client.model.pass;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

/**
 * Reply of ghome/pass/scanPassCode.do: the pass, its holder and house; status "01" valid, "02" used, "03" expired.
 */
public class ScanPassCodeResult extends BaseResultModel {

    /**
     * Stays null until setResult is called, so check it before reading status.
     */
    private PassCodeInfo result;

    public PassCodeInfo getResult() {
        return result;
    }

    public void setResult(PassCodeInfo result) {
        this.result = result;
    }

    /**
     * Static and Serializable, so it can be passed on without the wrapper. Its passCode is the
     * same kind of String that OpenDoorParamter sends.
     */
    public static class PassCodeInfo implements Serializable {
        private String passCode;
        /**
         * Compare status with equals against the codes listed above, for example
         * "02".equals(status) for a pass that has already been used; a null status matches none of
         * them.
         */
        private String status;
        private String name;
        private String sex;
        private String houseName;

        public String getPassCode() {
            return passCode;
        }

        public void setPassCode(String passCode) {
            this.passCode = passCode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

    }

}
