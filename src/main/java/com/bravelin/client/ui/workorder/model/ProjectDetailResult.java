package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseResultModel;

/** Reply of app/bravelin/project/detail.do: the project, whose type "02" marks an outside project. */
public class ProjectDetailResult extends BaseResultModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String type;

        public String getType() {
            return type;
        }
    }
}
