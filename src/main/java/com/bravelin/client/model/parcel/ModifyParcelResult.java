package com.bravelin.client.model.parcel;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 快递信息修改
 */
public class ModifyParcelResult extends BaseResultModel {

}
