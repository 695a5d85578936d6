package com.bravelin.client.model.parcel;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 发送快递短信+声波
 */
public class SendPasswdResult extends BaseResultModel {

}
