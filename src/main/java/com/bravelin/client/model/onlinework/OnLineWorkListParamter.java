package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseParamterModel;

public class OnLineWorkListParamter extends BaseParamterModel {

}
