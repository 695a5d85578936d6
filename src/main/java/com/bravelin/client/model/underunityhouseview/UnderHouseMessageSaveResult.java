/*
 * Adds nothing to BaseResultModel; the save response uses only the fields it inherits.
 */
package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseResultModel;

public class UnderHouseMessageSaveResult extends BaseResultModel{
	
}
