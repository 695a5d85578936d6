/*
 * An empty BaseResultModel subclass that only gives this response a name.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

public class ForGetPassResult extends BaseResultModel {
}
