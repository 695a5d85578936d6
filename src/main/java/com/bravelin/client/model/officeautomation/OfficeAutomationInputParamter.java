/*
 * OfficeAutomationInputSource posts this request model, and it declares no fields of its own.
 */
package com.bravelin.client.model.officeautomation;

import com.bravelin.client.model.base.BaseParamterModel;

public class OfficeAutomationInputParamter extends BaseParamterModel {

}
