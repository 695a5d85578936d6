/*
 * Request body for fetching one page of complaints, narrowed by a status string; the caller fills
 * it through the setters before handing it on as a base parameter model. The two list fields are
 * typed only as List<Object>, so nothing here checks what their elements are.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseParamterModel;
import java.util.List;

public class ComplainListParam extends BaseParamterModel {
    /**
     * Page size and page index; as primitive ints both read 0 when never set.
     */
    private int size;
    private int current;
    private String status;
    /**
     * Element type is Object, so any value goes in unchecked and readers must cast.
     */
    private List<Object> allLevelList;
    private List<Object> allStatusList;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Object> getAllLevelList() {
        return allLevelList;
    }

    public void setAllLevelList(List<Object> allLevelList) {
        this.allLevelList = allLevelList;
    }

    public List<Object> getAllStatusList() {
        return allStatusList;
    }

    public void setAllStatusList(List<Object> allStatusList) {
        this.allStatusList = allStatusList;
    }
}
