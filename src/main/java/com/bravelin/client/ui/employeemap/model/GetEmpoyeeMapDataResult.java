/*
 * Reply holding a list of position entries. It reuses AddEmpoyeeMapDataInfo from the request body,
 * so sent and returned positions share one shape.
 */
package com.bravelin.client.ui.employeemap.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of employeeMap/getData.do: the employees' recorded positions.
 */
public class GetEmpoyeeMapDataResult extends BaseResultModel {

    private List<AddEmpoyeeMapDataParamter.AddEmpoyeeMapDataInfo> result;

    public List<AddEmpoyeeMapDataParamter.AddEmpoyeeMapDataInfo> getResult() {
        return result;
    }

    public void setResult(List<AddEmpoyeeMapDataParamter.AddEmpoyeeMapDataInfo> result) {
        this.result = result;
    }

}
