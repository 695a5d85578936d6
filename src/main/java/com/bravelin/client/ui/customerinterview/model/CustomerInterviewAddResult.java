package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * <p>Title: CustomerInterviewAddResult.java</p>
 * <p>Description:客户接访保存结果</p>
 */
public class CustomerInterviewAddResult extends BaseResultModel {


}
