/*
 * Maps one dictionary entry from JSON with Gson and also acts as a selectable screen option. Its
 * item description is the shown text and its item code is the id.
 */
package com.aldevia.device_manage.ui.ledger.model;

import com.google.gson.annotations.SerializedName;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;

public class DeviceDictionary implements IScreenViewData {
    public String id;

    @SerializedName("level")
    public int level;

    @SerializedName("sort")
    public int sort;

    /*
    字典表code
     */
    @SerializedName("dict_code")
    public String dictCode;

    /*
    字典表描述
     */
    @SerializedName("dict_desc")
    public String dictDesc;

    /*
    字典项code
     */
    @SerializedName("item_code")
    public int itemCode;

    /*
    字典项描述
     */
    @SerializedName("item_desc")
    public String itemDesc;
    private boolean isSelect;
    @Override
    public String getScreenViewText() {
        return itemDesc;
    }

    @Override
    public String getItemId() {
        // Turns the int code into the id string, so itemCode 12 gives "12".
        return String.valueOf(itemCode);
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    @Override
    public void setSelected(boolean isSelect) {
        this.isSelect=isSelect;
    }

    @Override
    public String getItemParentId() {
        // Returns null, leaving every entry without a parent id.
        return null;
    }
}
