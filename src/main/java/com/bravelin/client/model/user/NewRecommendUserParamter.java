/*
 * One String holds every chosen userHouseId; the caller must join them, because this class does no
 * joining or splitting.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 推荐第二步：推荐选中的房屋（userHouseId 以逗号分隔）
 */
public class NewRecommendUserParamter extends BaseParamterModel {

    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
