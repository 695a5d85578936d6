/*
 * Inflates layoutId from the parent's context without attaching it, as RecyclerView expects;
 * subclasses bind a ThingWrap through setData and release it in detach.
 */
package com.bravelin.client.ui.discharged.business.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravelin.client.ui.discharged.business.adapter.ThingWrap

abstract class BaseThingViewHolder(val layoutId: Int, parent: ViewGroup,
                                   thingEditListener: ThingEditListener): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
) {
    abstract fun setData(thingWrap: ThingWrap)

    //解除对当前绑定数据的引用
    abstract fun detach()

}
