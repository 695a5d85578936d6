package com.bravelin.client.model.authentiction;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * Reply type for checkYes.do; it adds no fields to BaseResultModel.
 */
public class AuthentictionDetailPassResult extends BaseResultModel{
}
