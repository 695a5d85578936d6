/*
 * List adapter for an expanded message search list, where each entry is a CommentMessageInfo
 * wrapping an ImMessageInfoModel. For every row, whatever the chat type, getView looks up the
 * sender through the user-info service and shows name, avatar, message text and time. When the
 * sender is unknown, the row is labelled with the session id rather than the sender id. setKey
 * stores the search key used to highlight the message text on the next bind.
 */
package com.bravelin.client.ui.main.seach;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.service.GIMInfoDataService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.bravelin.client.R;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.enjoylinkim.model.CommentMessageInfo;
import com.bravelin.client.ui.enjoylinkim.utils.ShowTimeUtils;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MessageSeachMoreAdapter extends BaseAdapter {
    List<CommentMessageInfo> searchConversationResults;
    /**
     * User header placeholder options with memory and disk caching and EXIF handling.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true) // default  设置下载的图片是否缓存在内存中
            .cacheOnDisk(true) // default 设置下载的图片是否缓存在SD卡中
            .considerExifParams(true) // default
            .showImageOnLoading(R.drawable.ic_user_headerimg) // 设置图片在下载期间显示的图片
            .showImageOnFail(R.drawable.ic_user_headerimg) // 设置图片加载/解码过程中错误时候显示的图片
            .showImageForEmptyUri(R.drawable.ic_user_headerimg)// 设置图片Uri为空或是错误的时候显示的图片
            .build();
    /**
     * Public default head placeholders; getView loads every avatar with these options.
     */
    private DisplayImageOptions privateOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true) // default  设置下载的图片是否缓存在内存中
            .cacheOnDisk(true) // default 设置下载的图片是否缓存在SD卡中
            .considerExifParams(true) // default
            .showImageOnLoading(R.drawable.ic_default_head_public) // 设置图片在下载期间显示的图片
            .showImageOnFail(R.drawable.ic_default_head_public) // 设置图片加载/解码过程中错误时候显示的图片
            .showImageForEmptyUri(R.drawable.ic_default_head_public)// 设置图片Uri为空或是错误的时候显示的图片
            .build();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;//上下文环境
    private String keyString;

    public MessageSeachMoreAdapter(Context context) {
        this.context = context;

    }

    /**
     * Keeps the given list reference and redraws; null makes getCount return 0.
     */
    public void setData(List<CommentMessageInfo> searchConversationResults) {
        this.searchConversationResults = searchConversationResults;
        notifyDataSetChanged();
    }

    /**
     * Stores the key only; the highlight changes when rows are next bound.
     */
    public void setKey(String keyString) {
        this.keyString = keyString;
    }

    @Override
    public int getCount() {
        return searchConversationResults == null ? 0 : searchConversationResults.size();
    }

    /**
     * Requires setData with a non-null list and an in-range position.
     */
    @Override
    public CommentMessageInfo getItem(int position) {
        return searchConversationResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View resultView = convertView;
        // Fresh rows inflate the conversation layout and cache four views in a tag holder;
        // recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            resultView = View.inflate(context, R.layout.viewholder_item_conversation, null);
            holder.tv_name = (TextView) resultView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) resultView.findViewById(R.id.tv_content);
            holder.iv_user_img = (ImageView) resultView.findViewById(R.id.iv_user_img);
            holder.tv_conversion_time = (TextView) resultView.findViewById(R.id.conversion_time);
            resultView.setTag(holder);
        } else {
            holder = (ViewHolder) resultView.getTag();
        }
        // Each call re-reads the item from the list, and every item must hold a non-null
        // ImMessageInfoModel for these chained calls.
        ImUserInfo chatInfoData = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).getUserInfoData(searchConversationResults.get(position).getImMessageInfoModel().getFromUserId());
        // Fallback: the session id serves as the name, and checkUrlProfix of an empty string is
        // loaded so that the placeholders in privateOptions stand in for the avatar.
        if (chatInfoData == null) {
            holder.tv_name.setText(searchConversationResults.get(position).getImMessageInfoModel().getSessionId());
            holder.tv_content.setText(searchConversationResults.get(position).getImMessageInfoModel().getMessageContent());
            imageLoader.displayImage(StringUtil.checkUrlProfix(""), holder.iv_user_img,
                    privateOptions);
        } else {
            // Known sender: its name and head image address come from the user-info service.
            holder.tv_name.setText(chatInfoData.getName());
            holder.tv_content.setText(searchConversationResults.get(position).getImMessageInfoModel().getMessageContent());
            imageLoader.displayImage(StringUtil.checkUrlProfix(chatInfoData.getHeadImg()), holder.iv_user_img,
                    privateOptions);
        }
        // In both branches, the time comes from the wrapped message's update time.
        holder.tv_conversion_time.setText(ShowTimeUtils.showMessageTime(searchConversationResults.get(position).getImMessageInfoModel().getUpdateTime(), null));
        // Highlighting runs after the content is set, reading that text back and marking keyString
        // with #FF226fff.
        StringUtils.StringInterceptionChangeRed(holder.tv_content, holder.tv_content.getText().toString(), keyString, Color.parseColor("#FF226fff"));
        return resultView;
    }

    class ViewHolder {
        /**
         * 聊天名称
         */
        TextView tv_name;
        /**
         * 产生时间
         */
        TextView tv_conversion_time;
        /**
         * 消息内容
         */
        TextView tv_content;
        /**
         * 聊天图标
         */
        ImageView iv_user_img;
    }
}
