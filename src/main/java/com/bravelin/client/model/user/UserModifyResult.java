/*
 * Only a named subtype of BaseResultModel; it adds no fields.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

public class UserModifyResult extends BaseResultModel {
}
