/*
 * The finish request's reply type; it adds no fields to those of BaseResultModel.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseResultModel;

public class OnLineWorkFinishResult extends BaseResultModel {

}
