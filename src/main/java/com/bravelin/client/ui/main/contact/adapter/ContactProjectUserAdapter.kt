/*
 * Binds contact search entries to project user rows, showing name, avatar, an icon flag and a
 * two-state work-status badge. Each row and its call and chat buttons carry their item as the view
 * tag. Two lazily built listeners read that tag back and pass employeeId, msgUserId, or employeeId
 * plus projectCode to the ContactProjectQueryListener.
 */
package com.bravelin.client.ui.main.contact.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selletor.view.lib.util.DisplayUtil
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder
import com.bravelin.client.BraveLinApplication
import com.bravelin.client.R
import com.bravelin.client.ui.main.model.ContactsSeachResult
import com.bravelin.client.util.StringUtil
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

class ContactProjectUserAdapter(
    queryListener: ContactProjectQueryListener,
    var projectCode: String
) : BaseQuickAdapter<ContactsSeachResult.ContactsSeachInfo, BaseViewHolder>(
    R.layout.rv_add_person_select_contact_item
) {
    /**
     * One option set serves every avatar: memory and disk caching, EXIF orientation honored, and
     * the default header drawable while loading, on failure and for an empty URI.
     */
    private val options = DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .showImageOnLoading(R.drawable.default_header_icon)
        .showImageOnFail(R.drawable.default_header_icon)
        .showImageForEmptyUri(R.drawable.default_header_icon)
        .build()

    private val functionClickListener by lazy {
        View.OnClickListener {
            val data = it.tag as ContactsSeachResult.ContactsSeachInfo
            when (it.id) {
                R.id.fl_call -> queryListener.onCallPhone(data.employeeId)
                R.id.fl_chat -> queryListener.onStartChat(data.msgUserId)
            }
        }
    }

    private val itemClickListener by lazy {
        View.OnClickListener {
            val data = it.tag as ContactsSeachResult.ContactsSeachInfo
            queryListener.showUserDetail(data.employeeId, projectCode)
        }
    }

    /**
     * Screen width minus 200dp in pixels, computed once; e.g. a 1080px screen at density 3 gives
     * 1080 - 600 = 480px.
     */
    private val maxWidth by lazy {
        DisplayUtil.getScreenWidth(BraveLinApplication.Instance()) - DisplayUtil.dip2px(
            BraveLinApplication.Instance(),
            200f
        )
    }

    override fun convert(holder: BaseViewHolder, item: ContactsSeachResult.ContactsSeachInfo) {
        holder.setText(R.id.tv_name, item.name)
        (holder.getView<TextView>(R.id.tv_name)).maxWidth = maxWidth
        val headIcon = holder.getView<ImageView>(R.id.dvUserHead)
        ImageLoader.getInstance().displayImage(
            StringUtil.checkUrlProfix(item.headImg),
            headIcon,
            options
        )
        holder.setVisible(R.id.icon, item.vaccineStatus == "01")
        val flCall = holder.getView<View>(R.id.fl_call)
        // The item travels in the tag rather than being captured, so one listener serves every
        // recycled row; the tag is reset on each bind.
        flCall.tag = item
        flCall.setOnClickListener(functionClickListener)
        val flChat = holder.getView<View>(R.id.fl_chat)
        flChat.tag = item
        flChat.setOnClickListener(functionClickListener)
        // Hides the divider on the first row only.
        holder.setVisible(R.id.view, holder.adapterPosition != 0)
        holder.itemView.tag = item
        holder.itemView.setOnClickListener(itemClickListener)
        // Text, color and background all use the same workStatus == "01" test, so any other value
        // gets the second label, grey color and blue4 background.
        holder.setText(R.id.tv_work_status, if (item.workStatus == "01") "工作中" else "休息中")
        holder.setTextColor(
            R.id.tv_work_status,
            if (item.workStatus == "01") color226fff else color9ca5b6
        )
        holder.setBackgroundRes(R.id.tv_work_status, if (item.workStatus == "01") R.drawable.blue1_corner_bg else R.drawable.blue4_corner_bg)
    }


    /**
     * Resolved from the application context on first use in convert.
     */
    private val color9ca5b6 by lazy {
        ContextCompat.getColor(BraveLinApplication.Instance(), R.color.color9ca5b6)
    }
    private val color226fff by lazy {
        ContextCompat.getColor(BraveLinApplication.Instance(), R.color.color226fff)
    }
}
