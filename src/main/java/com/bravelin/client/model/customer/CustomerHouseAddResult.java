/*
 * Response type for the house add-or-modify call; it declares nothing beyond what BaseResultModel
 * defines.
 */
package com.bravelin.client.model.customer;

import com.bravelin.client.model.base.BaseResultModel;

public class CustomerHouseAddResult extends BaseResultModel{
	
}
