package com.bravelin.client.model.user;

/**
 * 修改或者添加工时成功刷新数据
 */
public class RefreshDataEvent {
}
