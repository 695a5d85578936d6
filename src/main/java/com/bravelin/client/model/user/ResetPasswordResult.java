/*
 * Declares nothing beyond BaseResultModel; it serves only as this response's own type.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

public class ResetPasswordResult extends BaseResultModel {
}
