/*
 * Declares no members; it only gives this response its own BaseResultModel type.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

public class NewRecommendUserResult extends BaseResultModel {
}
