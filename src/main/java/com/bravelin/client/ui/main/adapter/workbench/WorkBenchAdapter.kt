/*
 * Shows a workbench list of mixed rows in a RecyclerView. getItemViewType returns each model's
 * type ordinal, onCreateViewHolder maps it to a title, state or function-item holder, and
 * onBindViewHolder passes the model to that holder's setData. Item holders share one lazily built
 * image option set and the click listener given to the adapter. A click is forwarded only when the
 * model holds a function entry.
 */
package com.bravelin.client.ui.main.adapter.workbench

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selletor.view.lib.util.DisplayUtil
import com.bravelin.base.extensions.invisible
import com.bravelin.base.extensions.visible
import com.bravelin.client.R
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import kotlinx.android.synthetic.main.item_home_fragment_work_bench_item.view.*
import kotlinx.android.synthetic.main.item_home_fragment_work_bench_title.view.*

class WorkBenchAdapter(private val dataList: MutableList<WorkBenchModel>,private val listener: WorkBenchClickListener) : RecyclerView.Adapter<WorkBenchAdapter.BaseWorkBenchViewHolder>() {

    // Inflates layoutId against parent without attaching it. The default setData does nothing,
    // which is why the state holder only shows its static layout.
    abstract class BaseWorkBenchViewHolder constructor(val layoutId: Int, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

        open fun setData(item: WorkBenchModel) {
        }
    }

    class WorkBenchTitleViewHolder(parent: ViewGroup) : BaseWorkBenchViewHolder(R.layout.item_home_fragment_work_bench_title, parent) {

        /**
         * Pixel sizes are computed lazily from the item view's context on first use.
         */
        private val dp11 by lazy { DisplayUtil.dip2px(itemView.context, 11f) }
        private val dp4 by lazy { DisplayUtil.dip2px(itemView.context, 4f) }

        override fun setData(item: WorkBenchModel) {
            itemView.tv_title.text = item.titleStr
            // The first row has no top gap, and every other title row gets 11dp above it.
            itemView.setPadding(0, if (adapterPosition == 0) 0 else dp11, 0, 0)
            val layoutParams = itemView.tv_title.layoutParams
            // A null title shrinks the text view to a 4dp spacer instead of wrapping content.
            layoutParams.height = if (item.titleStr == null) dp4 else ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.tv_title.layoutParams = layoutParams
        }
    }

    class WorkBenchItemViewHolder constructor(val parent: ViewGroup, private val options: DisplayImageOptions,private val listener: WorkBenchClickListener) : BaseWorkBenchViewHolder(R.layout.item_home_fragment_work_bench_item, parent) {

        private val dp16 by lazy { DisplayUtil.dip2px(itemView.context, 16f) }
        private val dp24 by lazy { DisplayUtil.dip2px(itemView.context, 24f) }
        private val dp5 by lazy { DisplayUtil.dip2px(itemView.context, 5f) }

        override fun setData(item: WorkBenchModel) {
            // A model without an item becomes an empty cell: its name and icon are hidden with
            // invisible().
            if (item.item != null) {
                itemView.tv_name.visible()
                itemView.img_pic.visible()
                itemView.tv_name.text = item.item.functionName ?: ""
                ImageLoader.getInstance().displayImage(item.item.iconUrl ?: "", itemView.img_pic, options)
            } else {
                itemView.tv_name.invisible()
                itemView.img_pic.invisible()
            }
            // The listener is set on every bind, so a recycled view never keeps an old model.
            // Tapping an empty cell does nothing.
            itemView.setOnClickListener {
                item.item?.apply {
                    listener.itemClick(this)
                }
            }

            // The last line of items gets 24dp of bottom padding, and every other line gets 5dp.
            if (item.isLastLine) {
                itemView.setPadding(0, dp16, 0, dp24)
            } else {
                itemView.setPadding(0, dp16, 0, dp5)
            }

            // The background comes from the model on every bind, because recycled views would
            // otherwise keep the last one.
            itemView.setBackgroundResource(item.itemBgRes)
        }
    }

    class WorkBenchStateViewHolder(parent: ViewGroup) : BaseWorkBenchViewHolder(R.layout.item_home_fragment_work_bench_state, parent)

    // Built once per adapter and shared by every item holder, with memory and disk caching and one
    // placeholder for both loading and failure.
    private val options: DisplayImageOptions by lazy {
        DisplayImageOptions.Builder()
                .cacheInMemory(true) //允许缓存在内存
                .cacheOnDisk(true) //允许缓存在SDCard
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.ic_def_img_banner_loading) //设置图片在加载...时候显示
                .showImageOnFail(R.drawable.ic_def_img_banner_loading) //设置图片加载失败时候显示
                .build()
    }

    // Any type other than WorkState or Title gets an item holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWorkBenchViewHolder {
        return when {
            viewType == WorkBenchType.WorkState.ordinal -> {
                WorkBenchStateViewHolder(parent)
            }
            viewType == WorkBenchType.Title.ordinal -> {
                WorkBenchTitleViewHolder(parent)
            }
            else -> {
                WorkBenchItemViewHolder(parent, options,listener)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseWorkBenchViewHolder, position: Int) {
        holder.setData(dataList[position])
    }

    override fun getItemCount() = dataList.size

    // The ordinal returned here is the viewType that onCreateViewHolder compares.
    override fun getItemViewType(position: Int) = dataList[position].type.ordinal

}
