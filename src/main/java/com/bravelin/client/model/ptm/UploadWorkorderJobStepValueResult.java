/*
 * Result model for the step-value upload; it adds nothing to BaseResultModel.
 */
package com.bravelin.client.model.ptm;

import com.bravelin.client.model.base.BaseResultModel;

public class UploadWorkorderJobStepValueResult extends BaseResultModel {

}
