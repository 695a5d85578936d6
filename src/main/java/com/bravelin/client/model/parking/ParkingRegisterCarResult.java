package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 自动登记车辆进场
 */
public class ParkingRegisterCarResult extends BaseResultModel {

}
