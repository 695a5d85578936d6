/*
 * Has no members of its own; it is only a distinct subclass of BaseResultModel.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

public class SendWelocmeResult extends BaseResultModel {
}
