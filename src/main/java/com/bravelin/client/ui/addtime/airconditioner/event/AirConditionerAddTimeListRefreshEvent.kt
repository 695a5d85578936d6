package com.bravelin.client.ui.addtime.airconditioner.event

/**
 * 功能：加钟列表刷新
 */
class AirConditionerAddTimeListRefreshEvent
