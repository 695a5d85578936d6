/*
 * Request body for creating a payment order, with project, house and service type fields and
 * dataContent kept as a plain string.
 */
package com.bravelin.client.ui.user.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 *  支付下单接口
 */
public class CreateOrderParam extends BaseParamterModel {

    public String projectCode;
    public String houseCode;
    public String serviceType;
    public String  dataContent;

   /**
    * Being a non-static inner class, it needs an enclosing CreateOrderParam instance to be
    * created.
    */
   public  class  DataContent{

        public String  orderNo;
        public String  workorderId;
        public String  productName;
        public String  orderDesc;
        public String  amount;
    }

}
