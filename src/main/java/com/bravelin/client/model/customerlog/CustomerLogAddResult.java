/*
 * Empty BaseResultModel subclass that CustomerLogAddSource names as the reply type for
 * record/create.do.
 */
package com.bravelin.client.model.customerlog;

import com.bravelin.client.model.base.BaseResultModel;

public class CustomerLogAddResult extends BaseResultModel{
	
}
