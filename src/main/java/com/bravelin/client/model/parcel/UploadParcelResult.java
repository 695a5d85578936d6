package com.bravelin.client.model.parcel;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 快递上传
 */
public class UploadParcelResult extends BaseResultModel {

}
