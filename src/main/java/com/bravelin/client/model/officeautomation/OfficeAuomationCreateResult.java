/*
 * Reply model for creation; it adds no fields to BaseResultModel.
 */
package com.bravelin.client.model.officeautomation;

import com.bravelin.client.model.base.BaseResultModel;

public class OfficeAuomationCreateResult extends BaseResultModel {

}
