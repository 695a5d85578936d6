/*
 * Turns a list of ThingWrap items into RecyclerView rows, choosing one of three holder classes per
 * item. getItemViewType returns the item's ThingWrapType ordinal, onCreateViewHolder maps that
 * number back to a holder, and binding hands the item to setData. Every holder shares the same
 * ThingEditListener.
 */
package com.bravelin.client.ui.discharged.business.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravelin.client.ui.discharged.business.adapter.holder.BaseThingViewHolder
import com.bravelin.client.ui.discharged.business.adapter.holder.CarInfoViewHolder
import com.bravelin.client.ui.discharged.business.adapter.holder.CustomThingViewHolder
import com.bravelin.client.ui.discharged.business.adapter.holder.PinedThingViewHolder
import com.bravelin.client.ui.discharged.business.adapter.holder.ThingEditListener

class BusinessThingsDischargedAdapter constructor(
    private val thingsList: List<ThingWrap>,
    private val thingEditListener: ThingEditListener
) : RecyclerView.Adapter<BaseThingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseThingViewHolder =
        when (viewType) {
            ThingWrapType.PINED_THING.ordinal -> PinedThingViewHolder(parent, thingEditListener)
            ThingWrapType.CUSTOM_THING.ordinal -> CustomThingViewHolder(parent, thingEditListener)
            else -> CarInfoViewHolder(parent, thingEditListener)
        }

    override fun onBindViewHolder(holder: BaseThingViewHolder, position: Int) {
        holder.setData(thingsList[position])
    }

    /**
     * Payloads are never inspected: the full item is rebound through setData whatever changed.
     */
    override fun onBindViewHolder(holder: BaseThingViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        holder.setData(thingsList[position])
    }

    override fun getItemCount(): Int = thingsList.size

    /**
     * View types are enum ordinals, so reordering ThingWrapType changes both this value and the
     * mapping in onCreateViewHolder together.
     */
    override fun getItemViewType(position: Int): Int = thingsList[position].type.ordinal
}
