/*
 * Result model for the open-door request; it declares nothing beyond BaseResultModel.
 */
package com.bravelin.client.model.pass;

import com.bravelin.client.model.base.BaseResultModel;

public class OpenDoorResult extends BaseResultModel {
}
