package com.bravelin.client.ui.discharged.business.event

/**
 * 业务出院已滑入布控详情列表 刷新事件
 */
class BusinessDischargedRefreshEvent
