/*
 * Callback that receives the function entry of the tapped workbench cell.
 */
package com.bravelin.client.ui.main.adapter.workbench

import com.bravelin.client.ui.main.model.FunctionResult

interface WorkBenchClickListener {
    fun itemClick(item: FunctionResult.ResultBean.FunctionListBean)
}
