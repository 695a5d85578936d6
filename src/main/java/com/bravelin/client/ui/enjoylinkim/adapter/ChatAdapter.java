/*
 * Binds chat message records to rows of a list that share one item layout holding views for every
 * kind of message. convert first hides every optional part of the recycled row, then picks a path
 * by message type and session type, and finally overlays the sending or failed indicator. Each
 * path uses the same side rule: a message whose fromUserId equals ImGhomeIMClient.Instant().rongId
 * is drawn on the right, and any other message on the left. Sender avatars and names are read from
 * the IM info caches. On a cache miss the row is drawn with an empty avatar URL, HttpDataGetUtil
 * is asked to fetch the details, and a successful fetch calls notifyItemChanged so the row is
 * bound again. The animationDrawable field is shared by all rows so that only one voice bubble
 * animates at a time, and the optional ChatAdapterListener receives playback requests and
 * group-change notices.
 */
package com.bravelin.client.ui.enjoylinkim.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvetra.imlibrary.model.ImPublicServiceInfo;
import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.service.GIMInfoDataService;
import com.pelvetra.imlibrary.service.GIMMessageService;
import com.pelvetra.imlibrary.service.GIMPublicConversationService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.MsgTypeEnum;
import com.pelreren.im.model.SessionTypeEnum;
import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.ui.enjoylinkim.fragment.ChatListDialogFragment;
import com.bravelin.client.ui.enjoylinkim.model.AudioInfoModel;
import com.bravelin.client.ui.enjoylinkim.model.CustomMessageBean;
import com.bravelin.client.ui.enjoylinkim.model.ImageInfoModel;
import com.bravelin.client.ui.enjoylinkim.model.ShowMessageModel;
import com.bravelin.client.ui.enjoylinkim.model.SysContentModel;
import com.bravelin.client.ui.enjoylinkim.utils.HttpDataGetUtil;
import com.bravelin.client.ui.ptm.newptmui.NewPtmDetailActivity;
import com.bravelin.client.ui.rongyunwork.MessageSkipUtil;
import com.bravelin.client.ui.rongyunwork.WorkMessageBean;
import com.bravelin.client.ui.workorder.WorkOrderDetailActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.rong.ContentModel;
import com.bravelin.client.view.CustomRoundAngleImageView;
import com.httplibrary.unit.GsonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Every message kind uses the single layoutResId passed to the constructor, so the only difference
 * between rows is which sub-containers are visible and what they contain.
 */
public class ChatAdapter extends BaseQuickAdapter<ShowMessageModel, BaseViewHolder> {

    /**
     * One helper shared by all rows, used to fetch user and public-service details when the local
     * caches have no entry.
     */
    private HttpDataGetUtil httpDataGetUtil;
    /**
     * Avatar display options. Images are cached in memory and on disk, and one placeholder
     * drawable is used while loading, on failure and for an empty URI.
     */
    private DisplayImageOptions userOptions;
    /**
     * Options for image messages. They have their own placeholder but are otherwise the same as
     * userOptions.
     */
    private DisplayImageOptions imgOptions;
    /**
     * Stays null until setChatAdapterListener is called, and every use below checks it for null
     * first.
     */
    ChatAdapterListener chatAdapterListener;

    /**
     * updataData receives the message id each time a type 2 system message (a group settings
     * change) is rendered. playAudio receives the URL of a tapped voice message, the animation
     * that has just started and the row's position.
     */
    public interface ChatAdapterListener {
        void updataData(String messageId);

        void playAudio(String url, AnimationDrawable animationDrawable, int position);
    }

    /**
     * Holds only the voice animation started most recently, across all rows. The next tap on any
     * voice bubble stops it and resets it to frame 0 before starting its own animation.
     */
    AnimationDrawable animationDrawable = null;

    /**
     * Builds the two shared option sets once, so rows do not rebuild them on every bind.
     * showCoutomerMessage still builds its own local set.
     */
    public ChatAdapter(int layoutResId) {
        super(layoutResId);
        httpDataGetUtil = new HttpDataGetUtil();
        userOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(2131231371)
                .showImageOnFail(2131231371)
                .showImageForEmptyUri(2131231371).build();
        imgOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(2131231394)
                .showImageOnFail(2131231394)
                .showImageForEmptyUri(2131231394).build();
    }

    @Override
    protected void convert(BaseViewHolder holder, ShowMessageModel item) {
        hideAllContent(holder);
        if (item.getMessageType() == MsgTypeEnum.system.getValue()) {
            // A system row has no avatar, so an empty URL is passed. The system branch of
            // showMessage does not use the URL.
            showMessage(holder, item, "");
            showSendLoading(holder, item);
        } else if (item.getChatType() == SessionTypeEnum.P2P.getValue()) {
            p2PShowMsg(holder, item);
            showSendLoading(holder, item);
        } else if (item.getChatType() == SessionTypeEnum.Group.getValue()) {
            GroupShowMsg(holder, item);
            showSendLoading(holder, item);
        } else if (item.getChatType() == SessionTypeEnum.PUBLIC.getValue()) {
            publicShowMsg(holder, item);
            showSendLoading(holder, item);
        }

        // 0 = unread
        if (item.getReadStatus() == 0) {
            // Each bind of an unread item sends a one-element id list to the message service. The
            // item's own readStatus is not changed here.
            List<String> list = new ArrayList<>();
            list.add(item.getMessageId());
            ImGhomeIMClient.Instant().getService(GIMMessageService.class)
                    .setMessageReaded(list);
        }
    }

    /**
     * Group rows also show the sender's name through showName. On a cache miss the row is drawn
     * with no name and an empty avatar until the fetch finishes.
     */
    private void GroupShowMsg(BaseViewHolder holder, ShowMessageModel item) {
        ImUserInfo info = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).getUserInfoData(item.getFromUserId());
        if (info == null) {
            httpDataGetUtil.getUserDetail(item.getFromUserId(), new HttpDataGetUtil.HttpDataGetUtilListerner() {
                @Override
                public void success() {
                    // Uses the holder's position when the callback runs, not when the row was
                    // bound. The row refreshed is therefore whichever row the holder shows at that
                    // moment.
                    notifyItemChanged(holder.getAdapterPosition());
                }

                @Override
                public void fail() {

                }
            });
            showMessage(holder, item, "");
        } else {
            showMessage(holder, item, info.getHeadImg());
            showName(holder, item, info.getName());
        }
    }

    /**
     * Sender ids starting with "selletor" or "workorder" are looked up as public service accounts
     * and use their image URL as the avatar. All other ids are looked up as users.
     */
    private void publicShowMsg(BaseViewHolder holder, ShowMessageModel item) {
        if (!item.getFromUserId().startsWith("selletor")
                && !item.getFromUserId().startsWith("workorder")) {
            ImUserInfo info = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).getUserInfoData(item.getFromUserId());

            if (info == null) {
                httpDataGetUtil.getUserDetail(item.getFromUserId(), new HttpDataGetUtil.HttpDataGetUtilListerner() {
                    @Override
                    public void success() {
                        notifyItemChanged(holder.getAdapterPosition());
                    }

                    @Override
                    public void fail() {

                    }
                });

                showMessage(holder, item, "");
            } else {
                showMessage(holder, item, info.getHeadImg());
            }
        } else {
            // Public-service senders come from a separate service and use a separate listener
            // type. The avatar is taken from getImageUrl. Public rows never show a name.
            ImPublicServiceInfo info = ImGhomeIMClient.Instant().getService(GIMPublicConversationService.class).getInfoData(item.getFromUserId());
            if (info == null) {
                httpDataGetUtil.getPublicServiceData(item.getFromUserId(), new HttpDataGetUtil.HttpDataPublicGetUtilListerner() {
                    @Override
                    public void success() {
                        notifyItemChanged(holder.getAdapterPosition());
                    }

                    @Override
                    public void fail() {

                    }
                });
                showMessage(holder, item, "");
            } else {
                showMessage(holder, item, info.getImageUrl());
            }
        }
    }


    /**
     * A one-to-one chat shows only the avatar and the content. The cache-miss handling works the
     * same way as in GroupShowMsg.
     */
    private void p2PShowMsg(BaseViewHolder holder, ShowMessageModel item) {
        ImUserInfo info = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).getUserInfoData(item.getFromUserId());
        if (info == null) {
            httpDataGetUtil.getUserDetail(item.getFromUserId(), new HttpDataGetUtil.HttpDataGetUtilListerner() {
                @Override
                public void success() {
                    notifyItemChanged(holder.getAdapterPosition());
                }

                @Override
                public void fail() {

                }
            });
            showMessage(holder, item, "");
        } else {
            showMessage(holder, item, info.getHeadImg());

        }
    }

    /**
     * The time header appears only when showTime is non-empty. The message type then chooses the
     * content block, and the side is decided by comparing fromUserId with rongId. url is used only
     * for the avatar.
     */
    private void showMessage(BaseViewHolder holder, ShowMessageModel item, String url) {
        if (!TextUtils.isEmpty(item.getShowTime())) {
            showTimeContent(holder);
            holder.setText(R.id.tv_chat_time_content, item.getShowTime());
        }
        if (item.getMessageType() == MsgTypeEnum.text.getValue()) {
            if (TextUtils.equals(item.getFromUserId(), ImGhomeIMClient.Instant().rongId)) {
                showHead(holder, url, false);
                showTextContent(holder, false);
                holder.setText(R.id.tv_msg_right, item.getMessageContent());
                setCapyAndRecall(holder.getView(R.id.tv_msg_right),item);
            } else {
                showHead(holder, url, true);
                showTextContent(holder, true);
                holder.setText(R.id.tv_msg_left, item.getMessageContent());
                setCapyAndRecall(holder.getView(R.id.tv_msg_left),item);
            }

        } else if (item.getMessageType() == MsgTypeEnum.image.getValue()) {
            // The image content is a JSON object. Own images are loaded from the local path in
            // getName, and received images from the remote getUrl.
            ImageInfoModel model = GsonUtil.jsonToObj(item.getMessageContent(), ImageInfoModel.class);
            if (TextUtils.equals(item.getFromUserId(), ImGhomeIMClient.Instant().rongId)) {
                showHead(holder, url, false);
                showImageContent(holder, false);

                String imageUrl = ImageDownloader.Scheme.FILE.wrap(model.getName());

                ImageLoader.getInstance().displayImage(imageUrl, (ImageView) holder.getView(R.id.iv_right_image), imgOptions);

                holder.getView(R.id.iv_right_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full-screen viewer with the same URI that was displayed,
                        // including the file scheme for own images.
                        showImage(imageUrl);
                    }
                });
                setCapyAndRecall(holder.getView(R.id.iv_right_image),item);
            } else {
                showHead(holder, url, true);
                showImageContent(holder, true);
                ImageLoader.getInstance().displayImage(model.getUrl(), (ImageView) holder.getView(R.id.iv_left_image), imgOptions);
                holder.getView(R.id.iv_left_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImage(model.getUrl());
                    }
                });
                setCapyAndRecall(holder.getView(R.id.iv_left_image),item);
            }
        } else if (item.getMessageType() == MsgTypeEnum.audio.getValue()) {
            // The voice content is parsed as JSON. Its duration sets the bubble width and is shown
            // beside the bubble.
            AudioInfoModel model = GsonUtil.jsonToObj(item.getMessageContent(), AudioInfoModel.class);
            if (TextUtils.equals(item.getFromUserId(), ImGhomeIMClient.Instant().rongId)) {
                showHead(holder, url, false);
                showVoiceContent(holder, false, model.getDuration());
                holder.setText(R.id.tv_voice_size_right, model.getDuration() + "\u2018\u2019");
            } else {
                showHead(holder, url, true);
                showVoiceContent(holder, true, model.getDuration());
                // 0 = not yet played
                if(SPUtil.getInt(mContext,item.getMessageId())== 0){
                    showVoiceContentUnread(holder);
                }
                holder.setText(R.id.tv_voice_size_left, model.getDuration() + "\u2018\u2019");
            }

            // The tap marks the message as played and hides the dot before checking the URL. An
            // empty URL therefore still clears the unread state, but nothing plays.
            holder.getView(R.id.rl_voice_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtil.putInt(mContext, item.getMessageId(), 1);
                    holder.getView(R.id.ll_unread).setVisibility(View.INVISIBLE);
                    // Stops the previous bubble even when it belongs to another row. Without this,
                    // two bubbles could animate at once.
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    }
                    if (TextUtils.isEmpty(model.getUrl())) {
                        return;
                    }
                    if (TextUtils.equals(item.getFromUserId(), ImGhomeIMClient.Instant().rongId)) {
                        // The bubble's background is cast to AnimationDrawable. Both the left and
                        // right bubbles in the layout must therefore have an animation background,
                        // or the cast throws.
                        animationDrawable = (AnimationDrawable) holder.getView(R.id.ll_voice_right)
                                .getBackground();
                        animationDrawable.start();
                    } else {
                        animationDrawable = (AnimationDrawable) holder.getView(R.id.ll_voice_left)
                                .getBackground();
                        animationDrawable.start();
                    }
                    if (chatAdapterListener != null) {
                        // The caller gets the running animation so that it can stop it when
                        // playback ends.
                        chatAdapterListener.playAudio(model.getUrl(), animationDrawable, holder.getAdapterPosition());
                    }
                }
            });
            setCapyAndRecall(holder.getView(R.id.rl_voice_follow),item);
        } else if (item.getMessageType() == MsgTypeEnum.system.getValue()) {
            showSystemContent(holder, item);
        } else if (item.getMessageType() == MsgTypeEnum.custom.getValue()) {
            // The custom branch gets the avatar URL because its type 1 bubbles show an avatar.
            showCoutomerMessage(holder, item, url);
        }
    }

    /**
     * The content is JSON wrapping an inner JSON string. Type 2 is drawn as a card, type 1 as a
     * work-order tip bubble, and any other type draws nothing. The outer catch logs any failure
     * and leaves the row as it is.
     */
    private void showCoutomerMessage(BaseViewHolder holder, ShowMessageModel message, String url) {
        try {
            CustomMessageBean bean = GsonUtil.jsonToObj(message.getMessageContent(), CustomMessageBean.class);
            if (bean.getType() == 2) {
                ContentModel finalContentModel = new ContentModel();
                // If parsing or the HTML conversion throws, the catch shows fixed fallback text in
                // the subtitle.
                try {
                    finalContentModel = GsonUtil.jsonToObj(bean.getContent(), ContentModel.class);
                    holder.setText(R.id.tv_title_sub_title, Html.fromHtml(finalContentModel.getContent()));
                } catch (Exception e) {
                    finalContentModel.setContent("消息出错了");
                    holder.setText(R.id.tv_title_sub_title, finalContentModel.getContent());
                }

                // An empty title hides the whole title row. The photo and title text are then
                // never set.
                if (TextUtils.isEmpty(finalContentModel.getTitle())) {
                    holder.getView(R.id.rl_title).setVisibility(View.GONE);
                } else {

                    holder.getView(R.id.rl_title).setVisibility(View.VISIBLE);

                    // This local set hides the imgOptions field. Its placeholder applies only to
                    // the card's title photo.
                    DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
                            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                            .showImageOnLoading(2131230948)
                            .showImageForEmptyUri(2131230948)
                            .showImageOnFail(2131230948)
                            .build();

                    try {
                        ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(finalContentModel.getImageUrl()),
                                (ImageView) holder.getView(R.id.iv_title_right_photo), imgOptions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The presence of an image URL chooses between two title views: one placed
                    // next to the photo, and one shown alone when there is no photo.
                    if (TextUtils.isEmpty(finalContentModel.getImageUrl())) {
                        holder.getView(R.id.tv_title_content2).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_title_content).setVisibility(View.GONE);
                        holder.getView(R.id.iv_title_right_photo).setVisibility(View.GONE);
                        holder.setText(R.id.tv_title_content2, finalContentModel.getTitle());
                    } else {
                        holder.getView(R.id.tv_title_content2).setVisibility(View.GONE);
                        holder.getView(R.id.tv_title_content).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_title_right_photo).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_title_content, finalContentModel.getTitle());
                    }
                }

                holder.getView(R.id.tv_title_content3).setVisibility(View.GONE);
                holder.getView(R.id.tv_title_content4).setVisibility(View.GONE);
                holder.getView(R.id.rl_customer).setVisibility(View.VISIBLE);

                // A local variable captured by an anonymous class must be effectively final.
                // finalContentModel is reassigned inside the try, so it is copied here.
                ContentModel finalContentModel1 = finalContentModel;
                holder.getView(R.id.rl_customer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target screen is chosen by MessageSkipUtil from the card's
                        // objectType and objectId. It is started with the application context.
                        MessageSkipUtil.MessageSkip(finalContentModel1.getObjectType(), finalContentModel1.getObjectId(), BraveLinApplication.Instance().getApplicationContext());
                    }
                });
                // The card is visible by this point, and only its extra buttons depend on the
                // object type.
                setCustomMessageMoreTipVisible(holder, finalContentModel);
            } else if (bean.getType() == 1) {
                // Work-order bubbles follow the same side rule as text messages, with the avatar
                // on the matching side.
                WorkMessageBean workMessageBean = GsonUtil.jsonToObj(bean.getContent(), WorkMessageBean.class);
                if (TextUtils.equals(message.getFromUserId(), ImGhomeIMClient.Instant().rongId)) {
                    showHead(holder, url, false);
                    showWorkContent(holder, false);
                    holder.setText(R.id.tv_tips_right, workMessageBean.getContent());
                } else {
                    showHead(holder, url, true);
                    showWorkContent(holder, true);
                    holder.setText(R.id.tv_tips_left, workMessageBean.getContent());
                }

                holder.getView(R.id.rl_work_tips_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap listener captures the parsed bean, so the bubble opens the
                        // detail screen for the work order it shows.
                        clickWorkMessage(workMessageBean);
                    }
                });
                setCapyAndRecall(holder.getView(R.id.rl_work_tips_container),message);
            }
        } catch (Exception e) {
            LogUtil.e("无法识别自定义消息");
        }
    }

    /**
     * Each of the three buttons gets the same setGone flag: whether the card's objectType differs
     * from MSG_TYPE_VISITOR_BLUETOOTH.
     */
    private void setCustomMessageMoreTipVisible(BaseViewHolder holder, ContentModel bean) {
        holder.setGone(R.id.tv_message_btn1, !TextUtils.equals(MessageSkipUtil.MSG_TYPE_VISITOR_BLUETOOTH, bean.getObjectType()));
        holder.setGone(R.id.tv_message_btn2, !TextUtils.equals(MessageSkipUtil.MSG_TYPE_VISITOR_BLUETOOTH, bean.getObjectType()));
        holder.setGone(R.id.tv_message_btn3, !TextUtils.equals(MessageSkipUtil.MSG_TYPE_VISITOR_BLUETOOTH, bean.getObjectType()));
    }

    /**
     * Applies only to messages sent by the current user. Each message kind has its own progress
     * bar. Status 0 shows the loading drawable, status -1 the failure drawable, and any other
     * status leaves the bar hidden as hideAllContent set it.
     */
    private void showSendLoading(BaseViewHolder holder, ShowMessageModel item) {
        // System messages match none of the inner type checks, so they never get an indicator.
        if (TextUtils.equals(item.getFromUserId(), ImGhomeIMClient.Instant().rongId)) {
            // 0 = sending, -1 = send failed
            if (item.getStatus() == 0) {
                if (item.getMessageType() == MsgTypeEnum.text.getValue()) {
                    holder.getView(R.id.load_progress).setVisibility(View.VISIBLE);
                    setLoadIngOrFailure(holder.getView(R.id.load_progress), 2131231522);
                } else if (item.getMessageType() == MsgTypeEnum.image.getValue()) {
                    holder.getView(R.id.load_progressone).setVisibility(View.VISIBLE);
                    setLoadIngOrFailure(holder.getView(R.id.load_progressone), 2131231522);
                } else if (item.getMessageType() == MsgTypeEnum.audio.getValue()) {
                    holder.getView(R.id.load_progresstwo).setVisibility(View.VISIBLE);
                    setLoadIngOrFailure(holder.getView(R.id.load_progresstwo), 2131231522);
                } else if (item.getMessageType() == MsgTypeEnum.custom.getValue()) {
                    holder.getView(R.id.load_progressthree).setVisibility(View.VISIBLE);
                    setLoadIngOrFailure(holder.getView(R.id.load_progressthree), 2131231522);
                }
            } else if (item.getStatus() == -1) {
                if (item.getMessageType() == MsgTypeEnum.text.getValue()) {
                    holder.getView(R.id.load_progress).setVisibility(View.VISIBLE);
                    setLoadIngOrFailure(holder.getView(R.id.load_progress), 2131231349);
                } else if (item.getMessageType() == MsgTypeEnum.image.getValue()) {
                    holder.getView(R.id.load_progressone).setVisibility(View.VISIBLE);
                    setLoadIngOrFailure(holder.getView(R.id.load_progressone), 2131231349);
                } else if (item.getMessageType() == MsgTypeEnum.audio.getValue()) {
                    holder.getView(R.id.load_progresstwo).setVisibility(View.VISIBLE);
                    setLoadIngOrFailure(holder.getView(R.id.load_progresstwo), 2131231349);
                } else if (item.getMessageType() == MsgTypeEnum.custom.getValue()) {
                    holder.getView(R.id.load_progressthree).setVisibility(View.VISIBLE);
                    setLoadIngOrFailure(holder.getView(R.id.load_progressthree), 2131231349);
                }
            }
        }
    }

    /**
     * 复制 /删除
     *
     * @param view
     */
    private void setCapyAndRecall(View view,ShowMessageModel item) {
        // A long-press opens the message dialog fragment. mContext is cast to AppCompatActivity,
        // so the adapter must be created with such an activity as its context.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatListDialogFragment fragment = ChatListDialogFragment.newInstance(item);
                fragment.show(((AppCompatActivity)mContext).getSupportFragmentManager(), "ChatListDialogFragment");
                // The listener is attached after show. The fragment transaction commits
                // asynchronously, so the listener is in place before the user can act on the
                // dialog.
                fragment.setChatMessageDeleteListener(new ChatListDialogFragment.ChatMessageDelete() {
                    @Override
                    public void deleteMessageListener(String messageId) {
                        // Removes the bound item object rather than looking it up by the messageId
                        // argument, then redraws the whole list.
                        mData.remove(item);
                        notifyDataSetChanged();
                    }
                });
                // Returning true consumes the long-press, so the view's click listener, such as
                // image preview or voice playback, does not also fire.
                return true;
            }


        });
    }

    /**
     * Sets the same drawable as both the indeterminate drawable and the progress drawable. The bar
     * therefore shows it whichever mode it is in.
     */
    private void setLoadIngOrFailure(ProgressBar progressBar, int drawable) {
        progressBar.setIndeterminateDrawable(mContext.getResources().getDrawable(drawable));
        progressBar.setProgressDrawable(mContext.getResources().getDrawable(drawable));
    }

    /**
     * Opens the viewer with a one-element list starting at index 0. The list is cast to ArrayList
     * so that it is passed as a Serializable extra.
     */
    private void showImage(String imageUrl) {
        List<String> imageUrlList = new ArrayList();
        imageUrlList.add(imageUrl);
        Intent intent = new Intent(mContext, PicShowActivity.class);
        intent.putExtra("index", 0);
        intent.putExtra("picList", (ArrayList) imageUrlList);
        mContext.startActivity(intent);
    }

    /**
     * 申报单消息 点击事件
     */
    private void clickWorkMessage(WorkMessageBean message) {

        // Source "05" opens NewPtmDetailActivity and any other source opens
        // WorkOrderDetailActivity. Both receive the same WorkorderId extra.
        Intent intent = null;
        if("05".equals(message.getSource())){
            intent = new Intent(BraveLinApplication.Instance().getApplicationContext(), NewPtmDetailActivity.class);
            intent.putExtra("WorkorderId", message.getWorkOrderId());
        }else{
            intent = new Intent(BraveLinApplication.Instance().getApplicationContext(), WorkOrderDetailActivity.class);
            intent.putExtra("WorkorderId", message.getWorkOrderId());
        }

        mContext.startActivity(intent);
    }

    /**
     * true means the left (received) side. The unused avatar is made INVISIBLE rather than GONE,
     * so it keeps its space in the layout.
     */
    private void showHead(BaseViewHolder holder, String url, boolean show) {
        if (show) {
            holder.getView(R.id.iv_user_head_left).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_user_head_right).setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(url), (CustomRoundAngleImageView) holder.getView(R.id.iv_user_head_left), userOptions);
        } else {
            holder.getView(R.id.iv_user_head_left).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_user_head_right).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(url), (CustomRoundAngleImageView) holder.getView(R.id.iv_user_head_right), userOptions);
        }
    }

    /**
     * Only group rows call this. It is the only place rl_head_container is made visible again
     * after hideAllContent.
     */
    private void showName(BaseViewHolder holder, ShowMessageModel item, String name) {
        holder.getView(R.id.rl_head_container).setVisibility(View.VISIBLE);
        if (TextUtils.equals(item.getFromUserId(), ImGhomeIMClient.Instant().rongId)) {
            holder.getView(R.id.tv_name_right).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_name_left).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_name_right)).setText(name);
        } else {
            holder.getView(R.id.tv_name_left).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_name_right).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_name_left)).setText(name);
        }
    }

    /**
     * The reply views are hidden here as well, so a text row never shows them.
     */
    private void showTextContent(BaseViewHolder holder, boolean isLeft) {
        holder.getView(R.id.rl_tv_msg_conatainer).setVisibility(View.VISIBLE);
        if (isLeft) {
            //左侧
            holder.getView(R.id.tv_msg_left).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_msg_right).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_msg_right).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_msg_left).setVisibility(View.GONE);
        }
        holder.getView(R.id.tv_msg_left_reply).setVisibility(View.GONE);
        holder.getView(R.id.tv_msg_right_reply).setVisibility(View.GONE);
    }

    /**
     * Shows exactly one of the two reply views and leaves the main text views unchanged.
     */
    private void showTextReplyContent(BaseViewHolder holder, boolean isLeft) {
        if (isLeft) {
            holder.getView(R.id.tv_msg_left_reply).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_msg_right_reply).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_msg_left_reply).setVisibility(View.GONE);
            holder.getView(R.id.tv_msg_right_reply).setVisibility(View.VISIBLE);
        }
    }


    /**
     * The bubble width grows with duration up to 60, taking the share duration/60 (capped at 1) of
     * the container width minus 60 px, with a minimum of 300. For example, with a 1060 px
     * container: 45 gives 0.75 * 1000 = 750, 15 gives 250 which is raised to 300, and 90 is capped
     * at 1000.
     */
    private void showVoiceContent(BaseViewHolder holder, boolean isLeft, long duration) {
        holder.getView(R.id.rl_voice_follow).setVisibility(View.VISIBLE);
        double role = 1;

        if (duration != 0) {
            role = duration / 60.0;
            if (role > 1) {
                role = 1;
            }
        }
        double finalRole = role;
        if (isLeft) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.getView(R.id.ll_voice_left).getLayoutParams();
            // Resets the width at once so a recycled holder does not keep the previous row's width
            // until the posted task runs.
            param.width = 300;
            holder.getView(R.id.ll_voice_left).setLayoutParams(param);

            holder.getView(R.id.ll_voice_left).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_voice_right).setVisibility(View.GONE);

            // Posting waits until the container has been laid out, so getWidth returns a measured
            // value instead of 0.
            holder.getView(R.id.rl_voice_follow).post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) holder.getView(R.id.ll_voice_left).getLayoutParams();
                    param1.width = (int) ((holder.getView(R.id.rl_voice_follow).getWidth() - 60) * finalRole);
                    // A duration of 0 leaves the share at 1, so this check forces the minimum
                    // width instead of the full width.
                    if (param1.width < 300 || duration == 0) {
                        param1.width = 300;
                    }
                    holder.getView(R.id.ll_voice_left).setLayoutParams(param1);
                }
            });
        } else {

            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.getView(R.id.ll_voice_right).getLayoutParams();
            param.width = 300;
            holder.getView(R.id.ll_voice_right).setLayoutParams(param);

            holder.getView(R.id.ll_voice_right).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_voice_left).setVisibility(View.GONE);
            holder.getView(R.id.rl_voice_follow).post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) holder.getView(R.id.ll_voice_right).getLayoutParams();
                    param1.width = (int) ((holder.getView(R.id.rl_voice_follow).getWidth() - 60) * finalRole);
                    if (param1.width < 300 || duration == 0) {
                        param1.width = 300;
                    }
                    holder.getView(R.id.ll_voice_right).setLayoutParams(param1);
                }
            });
        }
        // Hides the unread dot for both sides. For received messages, showMessage makes it visible
        // again if the message is unplayed.
        holder.getView(R.id.ll_unread).setVisibility(View.INVISIBLE);
    }

    private void showVoiceContentUnread(BaseViewHolder holder) {
        holder.getView(R.id.ll_unread).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the image container with exactly one of the two sides visible.
     */
    private void showImageContent(BaseViewHolder holder, boolean isLeft) {
        holder.getView(R.id.rl_iv_msg_contianer).setVisibility(View.VISIBLE);
        if (isLeft) {
            holder.getView(R.id.iv_left_image).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_right_image).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_right_image).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_left_image).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the work-order tip container with exactly one side visible. It also holds the
     * long-press and tap listeners.
     */
    private void showWorkContent(BaseViewHolder holder, boolean isLeft) {
        holder.getView(R.id.rl_work_tips_container).setVisibility(View.VISIBLE);
        if (isLeft) {
            holder.getView(R.id.tv_tips_left).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_tips_right).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_tips_right).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_tips_left).setVisibility(View.GONE);
        }
    }

    /**
     * If the content does not parse as a system model, the raw text is shown. Otherwise the
     * operator's name is taken from the cache, or fetched when the entry is missing or has an
     * empty name.
     */
    private void showSystemContent(BaseViewHolder holder, ShowMessageModel item) {
        holder.getView(R.id.rl_sys_message_container).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_sys_message_content).setVisibility(View.VISIBLE);
        SysContentModel model = GsonUtil.jsonToObj(item.getMessageContent(), SysContentModel.class);
        if (model == null) {
            holder.setText(R.id.tv_sys_message_content, item.getMessageContent());
            return;
        }
        ImUserInfo info = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).
                getUserInfoData(model.getOperatorUserId());

        if (info == null || TextUtils.isEmpty(info.getName())) {
            // The position is saved at bind time. If the fetch fails, the text is written only if
            // the holder still shows that same row, so a holder reused for another message is left
            // alone.
            final int position = holder.getAdapterPosition();
            httpDataGetUtil.getUserDetail(model.getOperatorUserId(), new HttpDataGetUtil.HttpDataGetUtilListerner() {
                @Override
                public void success() {
                    notifyItemChanged(holder.getAdapterPosition());
                }

                @Override
                public void fail() {
                    if (holder.getAdapterPosition() == position) {
                        // On failure the raw operator id is shown in place of a name.
                        showSysMsg(model, holder, model.getOperatorUserId(), item);
                    }
                }
            });

        } else {
            showSysMsg(model, holder, info.getName(), item);
        }
    }

    /**
     * model.getType() selects the sentence: 51 recall, 1 group created, 4 member removed, 3 member
     * left, 6 new group owner, 5 member invited, 2 group settings changed. Any other code shows
     * model.toString(). Recall by the current user uses its own wording without a name.
     */
    private void showSysMsg(SysContentModel model, BaseViewHolder holder, String operatorUserNmae,ShowMessageModel message) {
        if (model.getType() == 51) {
            if(TextUtils.equals(model.getOperatorUserId(),ImGhomeIMClient.Instant().rongId)){
                holder.setText(R.id.tv_sys_message_content, "你的消息撤回");
            }else{
                holder.setText(R.id.tv_sys_message_content, operatorUserNmae + "的消息已撤回");
            }

        } else if (model.getType() == 1) {
            holder.setText(R.id.tv_sys_message_content, operatorUserNmae + "创建群聊");
        } else if (model.getType() == 4) {
            // getTargetUserIds is looked up as one user id. On a miss the static getListUersInfo
            // fetches it, and a successful fetch rebinds the row.
            ImUserInfo info = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).
                    getUserInfoData(model.getTargetUserIds());

            if (info == null || TextUtils.isEmpty(info.getName())) {
                HttpDataGetUtil.getListUersInfo(model.getTargetUserIds(), new HttpDataGetUtil.HttpDataGetUtilListerner() {
                    @Override
                    public void success() {
                        notifyItemChanged(holder.getAdapterPosition());
                    }

                    @Override
                    public void fail() {
                        // On failure the sentence uses the raw targetUserIds value in place of a
                        // name.
                        holder.setText(R.id.tv_sys_message_content, operatorUserNmae + "把" + model.getTargetUserIds() + "移除群聊");
                    }
                });
            } else {
                holder.setText(R.id.tv_sys_message_content, operatorUserNmae + "把" + info.getName() + "移除群聊");
            }
        } else if (model.getType() == 3) {
            holder.setText(R.id.tv_sys_message_content, operatorUserNmae + "退出群聊");
        } else if (model.getType() == 6) {
            holder.setText(R.id.tv_sys_message_content, operatorUserNmae + "成为新的群主");
        } else if (model.getType() == 5) {
            // Same lookup and fallback as type 4, but with the invite wording.
            ImUserInfo info = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).
                    getUserInfoData(model.getTargetUserIds());

            if (info == null || TextUtils.isEmpty(info.getName())) {
                HttpDataGetUtil.getListUersInfo(model.getTargetUserIds(), new HttpDataGetUtil.HttpDataGetUtilListerner() {
                    @Override
                    public void success() {
                        notifyItemChanged(holder.getAdapterPosition());
                    }

                    @Override
                    public void fail() {
                        holder.setText(R.id.tv_sys_message_content, operatorUserNmae + "邀请" + model.getTargetUserIds() + "进群");
                    }
                });
            } else {
                holder.setText(R.id.tv_sys_message_content, operatorUserNmae + "邀请" + info.getName() + "进群");
            }
        } else if (model.getType() == 2) {
            // The content prefix picks the change. For "name:", substring(5) removes the
            // five-character prefix, so "name:Team" shows the new name Team. The image and notice
            // changes show fixed text, and any other content is shown as it is.
            if (model.getContent().startsWith("name:")) {
                holder.setText(R.id.tv_sys_message_content, operatorUserNmae + "修改群名为'" + model.getContent().substring(5) + "'");
            } else if (model.getContent().startsWith("image:")) {
                holder.setText(R.id.tv_sys_message_content, operatorUserNmae + "修改群头像");
            } else if (model.getContent().startsWith("notice:")) {
                holder.setText(R.id.tv_sys_message_content, operatorUserNmae + "修改群公告");
            } else {
                holder.setText(R.id.tv_sys_message_content, model.getContent());
            }
            // Called on every bind of a type 2 row, not only the first time it appears.
            if (chatAdapterListener != null) {
                chatAdapterListener.updataData(message.getMessageId());
            }
        } else {
            // Unknown codes fall back to model.toString(), so nothing is hidden from the user.
            holder.setText(R.id.tv_sys_message_content, model.toString());
        }
    }

    private void showTimeContent(BaseViewHolder holder) {
        // Only the container is shown here. showMessage writes the time text.
        holder.getView(R.id.rl_chat_time_container).setVisibility(View.VISIBLE);
    }

    /**
     * Holders are recycled, so every optional container, indicator and avatar is reset before each
     * bind. Avatars become INVISIBLE so the row keeps its side margins, and everything else
     * becomes GONE. The left and right views inside each container are not reset here, because
     * each show method sets both of them.
     */
    private void hideAllContent(BaseViewHolder holder) {
        holder.getView(R.id.rl_head_container).setVisibility(View.GONE);
        holder.getView(R.id.rl_tv_msg_conatainer).setVisibility(View.GONE);
        holder.getView(R.id.rl_voice_follow).setVisibility(View.GONE);
        holder.getView(R.id.rl_iv_msg_contianer).setVisibility(View.GONE);
        holder.getView(R.id.rl_sys_message_container).setVisibility(View.GONE);
        holder.getView(R.id.rl_work_tips_container).setVisibility(View.GONE);
        holder.getView(R.id.ll_unread).setVisibility(View.GONE);
        holder.getView(R.id.tv_msg_left_reply).setVisibility(View.GONE);
        holder.getView(R.id.tv_msg_right_reply).setVisibility(View.GONE);
        holder.getView(R.id.rl_chat_time_container).setVisibility(View.GONE);
        holder.getView(R.id.iv_user_head_left).setVisibility(View.INVISIBLE);
        holder.getView(R.id.iv_user_head_right).setVisibility(View.INVISIBLE);
        holder.getView(R.id.load_progressthree).setVisibility(View.GONE);
        holder.getView(R.id.load_progress).setVisibility(View.GONE);
        holder.getView(R.id.load_progresstwo).setVisibility(View.GONE);
        holder.getView(R.id.load_progressone).setVisibility(View.GONE);
        holder.getView(R.id.rl_customer).setVisibility(View.GONE);
    }

    /**
     * Can be set at any time. Later binds and taps use the current value.
     */
    public void setChatAdapterListener(ChatAdapterListener mChatAdapterListener) {
        this.chatAdapterListener = mChatAdapterListener;
    }
}
