/*
 * Receives chosen plate characters with their slot index, and deletions by index.
 */
package com.bravelin.client.ui.discharged.business.dialog

interface CarNumChoseListener {
    fun onChose(num: String, index: Int)

    fun onDeleteNum(index: Int)
}
