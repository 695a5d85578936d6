/*
 * List adapter that renders message search hits as conversation rows with an avatar, sender name,
 * message text and time. setData swaps the list and triggers a redraw, and setKey stores the
 * search key that getView uses to highlight the content text. For each row getView looks up the
 * sender through the IM client's services, choosing the user-info or public-account service by the
 * message's chat type. It falls back to the raw sender id when nothing is found. Rows are recycled
 * through a ViewHolder kept in the view's tag.
 */
package com.bravelin.client.ui.main.seach;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetra.imlibrary.model.ImMessageInfoModel;
import com.pelvetra.imlibrary.model.ImPublicServiceInfo;
import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.service.GIMInfoDataService;
import com.pelvetra.imlibrary.service.GIMPublicConversationService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.SessionTypeEnum;
import com.bravelin.client.R;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.enjoylinkim.utils.ShowTimeUtils;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class MessageSeachAdapter extends BaseAdapter {
    List<ImMessageInfoModel> searchConversationResults;
    /**
     * Avatar options with the user header placeholder for empty, failed and loading images, a 300
     * ms fade-in, and memory and disk caching.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ic_user_headerimg)
            .showImageOnFail(R.drawable.ic_user_headerimg)
            .showImageOnLoading(R.drawable.ic_user_headerimg).displayer(new FadeInBitmapDisplayer(300))
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    /**
     * Same setup but with the public-account default head as placeholder; getView loads every
     * avatar with these options.
     */
    private DisplayImageOptions privateOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ic_default_head_public)
            .showImageOnFail(R.drawable.ic_default_head_public)
            .showImageOnLoading(R.drawable.ic_default_head_public).displayer(new FadeInBitmapDisplayer(300))
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;//上下文环境
    private String keyString;

    public MessageSeachAdapter(Context context) {
        this.context = context;

    }

    /**
     * Stores the list reference as given; null is allowed and makes getCount report 0.
     */
    public void setData(List<ImMessageInfoModel> searchConversationResults) {
        this.searchConversationResults = searchConversationResults;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; call it before setData, or rows already on screen keep the previous
     * highlight until they are rebound.
     */
    public void setKey(String keyString) {
        this.keyString = keyString;
    }

    @Override
    public int getCount() {
        return searchConversationResults == null ? 0 : searchConversationResults.size();
    }

    /**
     * Assumes setData was called with a non-null list and that position is below getCount.
     */
    @Override
    public ImMessageInfoModel getItem(int position) {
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
        // A fresh row inflates the conversation layout and caches its four views in a holder
        // stored as the tag. A recycled row reads the holder back instead of looking the views up
        // again.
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
        ImMessageInfoModel messageInfoModel = searchConversationResults.get(position);
        // 点对点
        if (messageInfoModel.getChatType() == SessionTypeEnum.P2P.getValue()) {
            // For P2P rows, sender details come from the user-info service, keyed by the from-user
            // id.
            ImUserInfo userInfoData = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).getUserInfoData(messageInfoModel.getFromUserId());
            if (userInfoData == null) {
                holder.tv_name.setText(messageInfoModel.getFromUserId());
                // Unknown sender: show the raw id and load checkUrlProfix of an empty string,
                // relying on the placeholders in privateOptions for the picture.
                imageLoader.displayImage(StringUtil.checkUrlProfix(""), holder.iv_user_img,
                        privateOptions);
            } else {
                holder.tv_name.setText(userInfoData.getName());
                imageLoader.displayImage(StringUtil.checkUrlProfix(userInfoData.getHeadImg()), holder.iv_user_img,
                        privateOptions);
            }
        }
        // 公共号
        if (messageInfoModel.getChatType() == SessionTypeEnum.PUBLIC.getValue()) {
            // Public-account rows look up the sender in the public conversation service and use
            // its image URL in place of a head image.
            ImPublicServiceInfo infoData = ImGhomeIMClient.Instant().getService(GIMPublicConversationService.class).getInfoData(messageInfoModel.getFromUserId());
            if (infoData == null) {
                holder.tv_name.setText(messageInfoModel.getFromUserId());
                imageLoader.displayImage(StringUtil.checkUrlProfix(""), holder.iv_user_img,
                        privateOptions);
            } else {
                holder.tv_name.setText(infoData.getName());
                imageLoader.displayImage(StringUtil.checkUrlProfix(infoData.getImageUrl()), holder.iv_user_img,
                        privateOptions);
            }
        }
        if (messageInfoModel.getChatType() == SessionTypeEnum.Group.getValue()) {
            // Group rows name the sender, not the group: the lookup uses the from-user id, as in
            // the P2P branch.
            ImUserInfo userInfoData = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).getUserInfoData(messageInfoModel.getFromUserId());
            if (userInfoData == null) {
                holder.tv_name.setText(messageInfoModel.getFromUserId());
                imageLoader.displayImage(StringUtil.checkUrlProfix(""), holder.iv_user_img,
                        privateOptions);
            } else {
                holder.tv_name.setText(userInfoData.getName());
                imageLoader.displayImage(StringUtil.checkUrlProfix(userInfoData.getHeadImg()), holder.iv_user_img,
                        privateOptions);
            }
        }

        // Content and time are set for every row, regardless of chat type.
        holder.tv_content.setText(messageInfoModel.getMessageContent());
        holder.tv_conversion_time.setText(ShowTimeUtils.showMessageTime(messageInfoModel.getUpdateTime(), null));
        // Highlighting runs last because it reads back the text just set on tv_content and applies
        // keyString with the #FF226fff color.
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
