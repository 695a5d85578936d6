/*
 * Binds each conversation row for a quick-adapter list. convert picks the profile source by
 * conversation type: group, public service, or otherwise one person. It prefers the stored name
 * and avatar over the conversation's own and asks the UpDataInformation listener when the stored
 * profile is missing or has no name. It then fills the text, avatar, time, unread badge, mute icon
 * and background. showMessage turns the last message into preview text.
 */
package com.bravelin.client.ui.enjoylinkim.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bravelin.client.R;
import com.bravelin.client.ui.enjoylinkim.utils.ShowTimeUtils;
import com.bravelin.client.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelreren.im.model.MsgTypeEnum;
import com.pelreren.im.model.SessionTypeEnum;
import com.pelvetra.imlibrary.db.dao.ImMessageDao;
import com.pelvetra.imlibrary.model.ImConversationinfoModel;
import com.pelvetra.imlibrary.model.ImGroupInfo;
import com.pelvetra.imlibrary.model.ImPublicServiceInfo;
import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.request.ImDbRequest;
import com.pelvetra.imlibrary.service.GIMGroupService;
import com.pelvetra.imlibrary.service.GIMInfoDataService;
import com.pelvetra.imlibrary.service.GIMPublicConversationService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;

/**
 * The rows of the conversation list: name and avatar from the IM library's local profiles, the
 * last message, its time, the unread count, pin and mute. A conversation whose profile is not
 * stored yet asks the listener (ChatListFragment) to fetch it; the list is redrawn when it is in.
 */
public class ConversionAdapter extends BaseQuickAdapter<ImConversationinfoModel, BaseViewHolder> {

    /**
     * Optional; while null, missing profiles are never requested and rows keep the conversation's
     * own name and avatar.
     */
    private UpDataInformation upDataInformation;

    /**
     * Shared load options: images are cached in memory and on disk, and the default icon shows
     * while loading, on failure and for an empty address.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.icon_defult)
            .showImageOnFail(R.drawable.icon_defult)
            .showImageForEmptyUri(R.drawable.icon_defult)
            .build();

    public ConversionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setUpDataInformationListener(UpDataInformation upDataInformation) {
        this.upDataInformation = upDataInformation;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImConversationinfoModel item) {
        String sessionId = item.getSessionId();
        // A null type counts as a one-to-one chat, so it falls through to the person branch.
        int type = item.getConversationType() == null ? SessionTypeEnum.P2P.getValue() : item.getConversationType();
        // Starts from the conversation's own name and avatar; each branch replaces them only when
        // its stored profile has a name.
        String name = item.getConversationName();
        String head = item.getHeadImg();
        if (type == SessionTypeEnum.Group.getValue()) {
            ImGroupInfo group = ImGhomeIMClient.Instant().getService(GIMGroupService.class).getGroupInfoData(sessionId);
            // A stored group with no name is treated like a missing one and requested again on
            // every bind until a name arrives.
            if (group == null || TextUtils.isEmpty(group.getGroupName())) {
                if (upDataInformation != null) upDataInformation.upDateGroup(sessionId);
            } else {
                name = group.getGroupName();
                head = group.getGroupAvatar();
            }
            // A tip in a group (renamed, members changed) refreshes the group's profile once.
            if (item.getMsgType() != null && item.getMsgType() == MsgTypeEnum.system.getValue()
                    && upDataInformation != null && !TextUtils.isEmpty(item.getMsgId())) {
                // Runs on each bind while the last message is a system tip with an id, passing
                // that id along with the session.
                upDataInformation.upDateGroupForChange(sessionId, item.getMsgId());
            }
        } else if (type == SessionTypeEnum.PUBLIC.getValue()) {
            ImPublicServiceInfo info = ImGhomeIMClient.Instant().getService(GIMPublicConversationService.class).getInfoData(sessionId);
            if (info == null || TextUtils.isEmpty(info.getName())) {
                if (upDataInformation != null) upDataInformation.upDatePublicService(sessionId);
            } else {
                name = info.getName();
                head = info.getImageUrl();
            }
        } else {
            // Covers every type other than group and public service.
            ImUserInfo info = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).getUserInfoData(sessionId);
            if (info == null || TextUtils.isEmpty(info.getName())) {
                if (upDataInformation != null) upDataInformation.upDatePersonal(sessionId);
            } else {
                name = info.getName();
                head = info.getHeadImg();
            }
        }
        // Falls back to the session id when no name is known.
        helper.setText(R.id.tv_conversion_name, TextUtils.isEmpty(name) ? sessionId : name);
        // The options show the default icon when the adjusted address is empty or fails to load.
        ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(head),
                (ImageView) helper.getView(R.id.iv_conversion_head), options);
        helper.setText(R.id.tv_conversion_msg, showMessage(item));
        helper.setText(R.id.tv_conversion_time, ShowTimeUtils.showMessageTime(item.getUpdateTime(), null));

        // Reads the count from the IM message table for this session and type on every bind.
        int unread = ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImMessageDao.class)
                .getItemMessageReadedNumber(sessionId, type);
        // Hides the badge at 0; e.g. 7 shows "7" and 150 shows "99+".
        helper.setGone(R.id.tv_conversion_unread, unread > 0);
        helper.setText(R.id.tv_conversion_unread, unread > 99 ? "99+" : String.valueOf(unread));
        helper.setGone(R.id.iv_conversion_mute, item.getIsMute() == 1);
        // Sets both colours explicitly so a recycled row does not keep a pinned row's grey.
        helper.itemView.setBackgroundColor(item.getIsTop() == 1 ? 0xFFF2F4F7 : 0xFFFFFFFF);
    }

    /**
     * Text, system tips and a null type show the message itself, or "" when it is null. Any other
     * type shows its enum tip in brackets. A value that matches no enum entry gives "".
     */
    private static String showMessage(ImConversationinfoModel item) {
        Integer msgType = item.getMsgType();
        if (msgType == null || msgType == MsgTypeEnum.text.getValue() || msgType == MsgTypeEnum.system.getValue()) {
            return item.getMsg() == null ? "" : item.getMsg();
        }
        for (MsgTypeEnum e : MsgTypeEnum.values()) {
            if (e.getValue() == msgType) {
                return "[" + e.getSendMessageTip() + "]";
            }
        }
        return "";
    }

    /**
     * Asks for the profile of a conversation that has none stored yet.
     */
    public interface UpDataInformation {
        /**
         * Each method asks for one kind of profile without waiting; rows change only after the
         * listener stores the data and redraws the list.
         */
        void upDatePersonal(String sessionId);

        void upDateGroup(String sessionId);

        void upDateGroupForChange(String sessionId, String itemId);

        void upDatePublicService(String sessionId);
    }
}
