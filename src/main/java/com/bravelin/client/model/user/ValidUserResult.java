/*
 * Adds no state to BaseResultModel; it exists only as a distinct response type.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

public class ValidUserResult extends BaseResultModel {
}
