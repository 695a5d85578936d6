/*
 * Adds no fields or methods; all its state comes from BaseResultModel.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseResultModel;

public class WorkOrderEvaluateResult extends BaseResultModel {

}
