/*
 * Binds each GroupData row of the contact group list: it loads the avatar through Universal Image
 * Loader, shows the group name, and opens MyChatActivity as a group session on tap.
 */
package com.bravelin.client.ui.main.contact.adapter

import android.widget.ImageView

import com.pelreren.im.model.SessionTypeEnum
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder
import com.bravelin.client.R
import com.bravelin.client.model.contact.db.GroupData
import com.bravelin.client.ui.enjoylinkim.MyChatActivity
import com.bravelin.client.util.StringUtil
import com.bravelin.client.view.textview.ShowSuffixTextView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

class ContactGroupTalkListAdapter : BaseQuickAdapter<GroupData, BaseViewHolder>(R.layout.item_contact_group_talk_list) {

    /**
     * Built once per adapter and reused for every row; the same default icon shows while loading,
     * on failure and for an empty URL, and images are cached in memory and on disk.
     */
    private val options: DisplayImageOptions = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageOnLoading(R.drawable.icon_defult)
            .showImageOnFail(R.drawable.icon_defult)
            .showImageForEmptyUri(R.drawable.icon_defult)
            .build()

    override fun convert(holder: BaseViewHolder, item: GroupData) {
        ImageLoader.getInstance().displayImage(
                StringUtil.checkUrlProfix(item.image),
                holder.getView<ImageView>(R.id.ci_head_temp),
                options
        )
        holder.setText(R.id.tv_temp_name, item.groupName)

        // Set on every bind so that a recycled row opens the group it now shows.
        holder.itemView.setOnClickListener {
            MyChatActivity.startChatActivity(
                    holder.itemView.context,
                    item.groupId,
                    SessionTypeEnum.Group.value
            )
        }
        // This second call on the same view runs last, so its text with an empty suffix is what
        // remains.
        holder.getView<ShowSuffixTextView>(R.id.tv_temp_name).setText(item.groupName, "")
    }
}
