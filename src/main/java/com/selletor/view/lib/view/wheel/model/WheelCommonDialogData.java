package com.selletor.view.lib.view.wheel.model;

import java.io.Serializable;
import java.util.List;

/**
 * What WheelCommonDialog shows: a title, and either independent wheels (dataList, one list per
 * wheel) or two linked wheels (linkAge with linkAgeList).
 */
public class WheelCommonDialogData implements Serializable {

    private String title;
    private boolean linkAge;
    private List<List<String>> dataList;
    private List<MyWheelData> linkAgeList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isLinkAge() {
        return linkAge;
    }

    public void setLinkAge(boolean linkAge) {
        this.linkAge = linkAge;
    }

    public List<List<String>> getDataList() {
        return dataList;
    }

    public void setDataList(List<List<String>> dataList) {
        this.dataList = dataList;
    }

    public List<MyWheelData> getLinkAgeList() {
        return linkAgeList;
    }

    public void setLinkAgeList(List<MyWheelData> linkAgeList) {
        this.linkAgeList = linkAgeList;
    }
}
