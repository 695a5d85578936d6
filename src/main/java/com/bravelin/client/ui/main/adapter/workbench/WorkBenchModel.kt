/*
 * Models the rows of a workbench list as one base type with three nested kinds: title, function
 * item and state row. The private constructor lets only the nested classes extend it. Each one
 * passes its own WorkBenchType plus its matching shared field, so callers can read type, item,
 * titleStr, itemBgRes and isLastLine without casting.
 */
package com.bravelin.client.ui.main.adapter.workbench

import com.bravelin.client.ui.main.model.FunctionResult

abstract class WorkBenchModel private constructor(
    val type: WorkBenchType,
    val item: FunctionResult.ResultBean.FunctionListBean? = null,
    val titleStr: String? = null,
    val itemBgRes: Int = 0,
    val isLastLine: Boolean = false
) {

    companion object {
        fun makeTitle(title: String?) = WorkBenchTitle(title)

        fun makeItem(item: FunctionResult.ResultBean.FunctionListBean, bgRes: Int, itemIsLastLine: Boolean) =
            WorkBenchItem(item, bgRes, itemIsLastLine)

        /**
         * A placeholder cell with no function, always flagged as being on the last line.
         */
        fun makeEmptyItem(bgRes: Int) = WorkBenchItem(null, bgRes, true)

        fun makeState() = WorkBenchState()
    }

    data class WorkBenchTitle(val title: String?) : WorkBenchModel(WorkBenchType.Title, titleStr = title)
    data class WorkBenchItem(
        val func: FunctionResult.ResultBean.FunctionListBean?,
        val bgRes: Int,
        val itemIsLastLine: Boolean
    ) : WorkBenchModel(WorkBenchType.Item,func, itemBgRes = bgRes, isLastLine = itemIsLastLine)

    class WorkBenchState : WorkBenchModel(WorkBenchType.WorkState)
}
