/*
 * The deal request's reply type; it adds nothing to what BaseResultModel holds.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseResultModel;

public class OnLineWorkDealResult extends BaseResultModel {

}
