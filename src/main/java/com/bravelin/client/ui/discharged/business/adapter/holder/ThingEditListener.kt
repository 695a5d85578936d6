/*
 * Callbacks for the item rows, each receiving the edited ThingWrap and its adapter position.
 */
package com.bravelin.client.ui.discharged.business.adapter.holder

import com.bravelin.client.ui.discharged.business.adapter.ThingWrap

interface ThingEditListener {
    fun onConfirm(editThingWrap: ThingWrap , position: Int)

    fun onChosePic(editThingWrap: ThingWrap, position: Int)

    fun onDeleteCustom(editThingWrap: ThingWrap, position: Int)
}
