/*
 * An empty subclass of BaseResultModel that gives this response its own type.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

public class VerifyInfoResult extends BaseResultModel {
}
