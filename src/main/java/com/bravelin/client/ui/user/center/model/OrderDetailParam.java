/*
 * Request body asking for one bill's details by its order number.
 */
package com.bravelin.client.ui.user.center.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 *  账单详情
 */
public class OrderDetailParam extends BaseParamterModel {

    public String orderNo;
}
