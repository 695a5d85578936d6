/*
 * Maps a reply whose result is a list of options, each with an int key, a text val and a sel flag.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class AssignTypeResult extends BaseResultModel {
    private List<AssignTypeResult.ResultBean> result;

    public List<AssignTypeResult.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<AssignTypeResult.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * sel has a setter, so a screen can keep its choice in the options themselves; it reads
         * false unless the reply or a caller sets it.
         */
        private boolean sel;
        private String val;
        /**
         * An int reads 0 when absent, so a key of 0 cannot be told apart from a missing key.
         */
        private int key;

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }
    }
}
