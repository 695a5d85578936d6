/*
 * Row kinds, whose ordinals double as RecyclerView view types.
 */
package com.bravelin.client.ui.discharged.business.adapter

enum class ThingWrapType {
    PINED_THING,
    CUSTOM_THING, // 查无此物品
    CAR_INFO // 小车信息
}
