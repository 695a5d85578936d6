/*
 * Adds nothing to BaseResultModel; it gives this response its own type.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

public class BindClientIdResult extends BaseResultModel {
}
