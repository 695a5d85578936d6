package com.bravelin.client.ui.patrolrecord.model;

import com.bravelin.client.model.base.BaseParamterModel;

import java.util.List;

/**
 * Request parameters to submit a patrol: its inspect code, a type, an image URL and the list of
 * position entries taken from PatrolRecordDetailResult.
 */
public class PatrolRecordDetailSubmitParamter extends BaseParamterModel {
    public PatrolRecordDetailSubmitParamter() {
        super("bravelin/inspect/submit.do");
    }

    private String imgUrl;
    private String inspectCode;
    private String type;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getInspectCode() {
        return inspectCode;
    }

    public void setInspectCode(String inspectCode) {
        this.inspectCode = inspectCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Set only through setRegionList, which stores the list it is given. If that is the detail
     * reply's own list, the two share the same entry objects.
     */
    private List<PatrolRecordDetailResult.PatrolRecordDetailListInfo> regionList;

    public void setRegionList(List<PatrolRecordDetailResult.PatrolRecordDetailListInfo> regionList) {
        this.regionList = regionList;
    }
}
