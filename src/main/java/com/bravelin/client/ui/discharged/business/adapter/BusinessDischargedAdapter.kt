/*
 * Binds each DischargedInfo.ResultBean in a fixed list to one item_business_discharged row of a
 * BaseAdapter, and passes button taps to a DischargedActionListener together with that row's bean.
 * getView reuses a row's ViewHolder through the view tag, then sets the title, status controls,
 * type tip and contact line, and hands detailList to ViewHolder.updateThings. Goods views inside
 * rows are ThingViewHolder instances drawn from one adapter-wide viewPool, so they move between
 * rows as rows are rebound. Each ThingViewHolder shows a name and an optional picture, and opens
 * PicShowActivity when the picture is tapped.
 */
package com.bravelin.client.ui.discharged.business.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.selletor.view.lib.picselect.PicShowActivity
import com.selletor.view.lib.util.DisplayUtil
import com.bravelin.client.R
import com.bravelin.client.model.discharged.business.DischargedInfo
import com.bravelin.client.ui.discharged.business.BusinessDischargedListActivity
import com.google.android.flexbox.FlexboxLayout
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import java.text.SimpleDateFormat
import java.util.Locale

class BusinessDischargedAdapter(
    private val dataList: List<DischargedInfo.ResultBean>,
    private val listener: DischargedActionListener,
    private val curType: String
) : BaseAdapter() {

    companion object {
        private val COLOR_434DED = Color.parseColor("#434DED")
        private val COLOR_9CA5B6 = Color.parseColor("#9CA5B6")
        /**
         * A status's position in BusinessDischargedListActivity.ALL_TYPE picks one of these eleven
         * labels. TYPE_COLOR below has the same eleven slots, so one index selects both text and
         * colour, and the two arrays must keep the same length and order.
         */
        val TYPE_DESC = arrayOf(
            "已取消",
            "待接受",
            "待审核",
            "待放行",
            "已放行",
            "已过期",
            "已评价",
            "审核不通过",
            "已拒绝",
            "待企业对接人确认",
            "企业对接人不通过"
        )

        val TYPE_COLOR = arrayOf(
            COLOR_9CA5B6, COLOR_9CA5B6, COLOR_434DED,
            COLOR_434DED, COLOR_9CA5B6, COLOR_9CA5B6,
            COLOR_9CA5B6, COLOR_9CA5B6, COLOR_9CA5B6,
            COLOR_9CA5B6, COLOR_9CA5B6
        )
        /**
         * Compared against onlineWorkType. Only an exact "00" counts as moving out; every other
         * value, null included, gets the move-in title.
         */
        const val ONLINE_WORD_TYPE_OUT = "00"

        const val ONLINE_WORD_TYPE_IN = "01"
    }

    /**
     * Shared by every ViewHolder this adapter creates; it holds idle ThingViewHolder instances
     * that belong to no row.
     */
    private val viewPool = mutableListOf<ThingViewHolder>()
    /**
     * Builds the title prefix from a two-digit month and day followed by the fixed suffix.
     */
    private val outputSdf = SimpleDateFormat("MM月dd日物品", Locale.CHINESE)
    private val inputSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)

    override fun getCount(): Int = dataList.size

    /**
     * Returns no item and id 0, so rows hand their data out only through the listener callbacks.
     */
    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int): Long = 0L

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView already holds its ViewHolder in its tag. Only a fresh inflate
        // builds a holder and stores it there.
        val holder = if (convertView == null) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_business_discharged, parent, false)
            ViewHolder(view, viewPool).also {
                view.tag = it
            }
        } else {
            convertView.tag as ViewHolder
        }
        val data = dataList[position]
        // Listeners are set on every bind, not only at creation, because a recycled row last
        // showed another position. Each lambda captures the current data.
        holder.tv_accept.setOnClickListener {
            listener.onAccept(it, data)
        }
        holder.tv_reject.setOnClickListener {
            listener.onReject(it, data)
        }
        holder.tv_record.setOnClickListener {
            listener.onRecord(it, data)
        }
        holder.img_call.setOnClickListener {
            listener.onCall(it, data)
        }
        var transferType = if (data.onlineWorkType == ONLINE_WORD_TYPE_OUT) "搬出申请" else "搬入申请"
        // parse throws if appointmentEndTime does not match the input pattern, and nothing here
        // catches it.
        val appointmentEndTime = inputSdf.parse(data.appointmentEndTime)
        holder.tv_date_title.text = outputSdf.format(appointmentEndTime) + transferType
        // Only status "07" shows the reason line; a null reason leaves just the prefix. The else
        // branch hides the line again on recycled rows.
        if (data.status == "07") {
            holder.tv_reason.text = "审核不通过原因：" + (data.reason ?: "")
            holder.tv_reason.visibility = View.VISIBLE
        }else{
            holder.tv_reason.visibility = View.GONE
        }
        // "02" shows the verify group and "03" the discharged group. Any other status hides both,
        // so a reused row never keeps the previous row's buttons.
        when (data.status) {
            "02" -> {
                holder.group_type_verify.visibility = View.VISIBLE
                holder.group_type_discharged.visibility = View.GONE
            }
            "03" -> {
                holder.group_type_discharged.visibility = View.VISIBLE
                holder.group_type_verify.visibility = View.GONE
            }
            else -> {
                holder.group_type_discharged.visibility = View.GONE
                holder.group_type_verify.visibility = View.GONE
            }
        }

        //当前为全部页面时显示类型tip
        if (curType.isEmpty()) {
            // indexOf returns -1 for a status missing from ALL_TYPE, which fails the range check
            // and hides the tip. INVISIBLE keeps the tip's space in the layout.
            val typeIndex = BusinessDischargedListActivity.ALL_TYPE.indexOf(data.status)
            if (typeIndex >= 0 && typeIndex < TYPE_DESC.size) {
                holder.tv_type_tip.visibility = View.VISIBLE
                holder.tv_type_tip.text = TYPE_DESC[typeIndex]
                holder.tv_type_tip.setTextColor(TYPE_COLOR[typeIndex])
            } else {
                holder.tv_type_tip.visibility = View.INVISIBLE
            }
        }else{
            holder.tv_type_tip.visibility=View.INVISIBLE
        }
        holder.tv_date.text = "申请时间:" + data.createDate
        // relationTypeName is appended in parentheses only when it is non-null.
        holder.tv_loc.text = data.houseName + ' ' + data.contactor +
            if (data.relationTypeName != null) "(${data.relationTypeName})" else ""
        val detailList = data.detailList
        holder.updateThings(detailList)
        return holder.rootView
    }

    /**
     * Looks up the row's child views once per inflated row; the default arguments run findViewById
     * when getView builds the holder.
     */
    private class ViewHolder(
        val rootView: View,
        val viewPool: MutableList<ThingViewHolder>,
        val tv_date_title: TextView = rootView.findViewById(R.id.tv_date_title),//搬入搬出申请
        val tv_type_tip: TextView = rootView.findViewById(R.id.tv_type_tip),
        val rv_things: FlexboxLayout = rootView.findViewById(R.id.rv_things),
        val tv_loc: TextView = rootView.findViewById(R.id.tv_loc),
        val tv_date: TextView = rootView.findViewById(R.id.tv_date),//申请时间
        val img_call: ImageView = rootView.findViewById(R.id.img_call),
        val tv_reason: TextView = rootView.findViewById(R.id.tv_reason),//审核原因
        val tv_reject: TextView = rootView.findViewById(R.id.tv_reject),//拒绝
        val tv_accept: TextView = rootView.findViewById(R.id.tv_accept),//接受
        val tv_record: TextView = rootView.findViewById(R.id.tv_record),
        val group_type_discharged: Group = rootView.findViewById(R.id.group_type_discharged),//状态03时显示的布局
        val group_type_verify: Group = rootView.findViewById(R.id.group_type_verify)//状态02时显示的布局
    ) {
        val dataList = mutableListOf<DischargedInfo.ResultBean.DetailListBean>()
        /**
         * Copies the new details, then returns every current goods view to the shared pool before
         * removing them. For example, rebinding a row that showed 3 goods with 2 details pushes 3
         * holders into the pool, takes 2 back out, and leaves 1 for the next row.
         */
        fun updateThings(dataList: List<DischargedInfo.ResultBean.DetailListBean>) {
            this.dataList.clear()
            this.dataList.addAll(dataList)
            // 回收已有的物品视图以便复用
            for (i in rv_things.children) {
                // Each child's tag must be a ThingViewHolder, which holds because children are
                // only added through getThingView.
                viewPool.add(i.tag as ThingViewHolder)
            }
            rv_things.removeAllViews()

            for (i in dataList) {
                val conv = getThingView()
                conv.setData(i)
                rv_things.addView(conv.itemView)
            }
        }

        /**
         * Takes the oldest pooled holder first, and inflates item_thing only when the pool is
         * empty. The new holder goes into the view's tag so updateThings can recover it later.
         */
        private fun getThingView(): ThingViewHolder {
            return if (viewPool.isNotEmpty()) {
                viewPool.removeAt(0)
            } else {
                LayoutInflater.from(rootView.context).inflate(R.layout.item_thing, rv_things, false).apply {
                    tag = ThingViewHolder(this)
                }.tag as ThingViewHolder
            }
        }
    }


    /**
     * Extends RecyclerView.ViewHolder only to carry itemView; here it sits inside a FlexboxLayout
     * and is bound by setData.
     */
    class ThingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Built once per holder; the loading drawable is shown both while loading and when loading
         * fails.
         */
        private val options = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageOnLoading(R.drawable.img_loading)
            .showImageOnFail(R.drawable.img_loading)
            .build()
        private val tvName: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_name).apply {
                // Caps the name width at the screen width minus 127dp converted to pixels,
                // computed once on first access.
                maxWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 127f)
            }
        }
        private val imgPic: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.img_pic).apply {
                // The listener is attached inside the lazy initializer, so it is set once, on
                // first use from setData.
                setOnClickListener(itemClick)
            }
        }
        private var item: DischargedInfo.ResultBean.DetailListBean? = null
        /**
         * Reads item at tap time, not at creation, so a pooled holder rebound to another detail
         * opens that detail's image. It sends a one-element ArrayList under "picList".
         */
        private val itemClick by lazy {
            View.OnClickListener {
                item?.let { picBean ->
                    val picList = mutableListOf(picBean.imgUrl)
                    itemView.context.startActivity(Intent(itemView.context, PicShowActivity::class.java).apply {
                        putExtra("picList", ArrayList(picList))
                    })

                }
            }
        }

        fun setData(any: DischargedInfo.ResultBean.DetailListBean) {

            this.item = any

            tvName.text = "${any.mainContent} * ${any.extraContent}"

            var imgUrl = any.imgUrl
            // A null or empty URL hides the picture, so it cannot be tapped. Otherwise ImageLoader
            // loads it into the view with the holder's options.
            if (imgUrl.isNullOrEmpty()) {
                imgPic.visibility = View.GONE
            } else {
                imgPic.visibility = View.VISIBLE
                ImageLoader.getInstance().displayImage(any.imgUrl, imgPic, options)
            }
        }
    }
}
