/*
 * Request model that declares no fields of its own; anything it sends comes from
 * BaseParamterModel.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseParamterModel;

public class NewOnLineWorkDischargedParamter extends BaseParamterModel {

}
