/*
 * Request body naming, by order number, the order to be paid.
 */
package com.bravelin.client.ui.user.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class PayOrderParam extends BaseParamterModel {

    public String  orderNo;

}
