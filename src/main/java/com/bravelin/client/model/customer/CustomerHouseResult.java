/*
 * Response type that declares no fields of its own, carrying only what BaseResultModel defines.
 */
package com.bravelin.client.model.customer;

import com.bravelin.client.model.base.BaseResultModel;

public class CustomerHouseResult extends BaseResultModel{

}
