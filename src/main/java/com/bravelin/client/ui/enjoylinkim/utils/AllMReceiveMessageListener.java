/*
 * Handles each incoming IM message in up to three steps. It first caches the sender's name and
 * avatar from the message's extra JSON. For custom messages of type 2, it then parses the nested
 * content to drop the message, post a payment event or play a tone. Finally it shows a system
 * notification for non-system messages from other users. One lazily created MediaPlayer field is
 * shared across calls and released when a clip finishes.
 */
package com.bravelin.client.ui.enjoylinkim.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.pelvetra.imlibrary.ImInterface.ReceiverImMessageListener;
import com.pelvetra.imlibrary.model.ImMessageInfoModel;
import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.service.GIMInfoDataService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.MsgTypeEnum;
import com.pelreren.im.model.SessionTypeEnum;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.ui.enjoylinkim.MyChatActivity;
import com.bravelin.client.ui.enjoylinkim.model.CustomMessageBean;
import com.bravelin.client.ui.enjoylinkim.model.ImExtraModel;
import com.bravelin.client.util.rong.ContentModel;
import com.bravelin.client.util.rong.RongYunMessageEvent;
import com.httplibrary.unit.GsonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AllMReceiveMessageListener implements ReceiverImMessageListener {
    /**
     * Shared player; null means no clip is alive, so the next call creates a fresh one.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * 播放消息提示音
     */
    private void doRingDown(String objectType, Context context) {
        // Defaults to the ordinary message tone; the object types listed below switch to the
        // warning tone.
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.msg);

        if ("511".equals(objectType) || "521".equals(objectType) || "68".equals(objectType)
                || "53".equals(objectType) || "55".equals(objectType) || "66".equals(objectType)) {
            uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.warning);
        }

        // The chosen tone only takes effect when no player exists; while an earlier player is
        // alive it is reused with the sound it was created with.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(context, uri);
        }
        mMediaPlayer.setLooping(false);

        if (!mMediaPlayer.isPlaying()) {//假如正在播放  就不管他
            mMediaPlayer.start();
        }

        // Releasing and clearing the field on completion lets the next message build a new player,
        // possibly with the other tone.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                mMediaPlayer = null;
            }
        });
    }

    /**
     * Returns true only when a type-2 custom message is dropped early: non-group with a session id
     * other than the client's own id, object type 23, or object type 512. Every other path,
     * including JSON parse failures, returns false.
     */
    @Override
    public boolean messageReceiver(ImMessageInfoModel imMessageInfoModel) {
        //获取约定的json数据，解析
        unDataImUserInfo(imMessageInfoModel);
        // Only custom messages carry the nested JSON bean; other types go straight to the
        // notification step.
        if (imMessageInfoModel.getMessageType() == MsgTypeEnum.custom.getValue()) {

            CustomMessageBean simpleMessage;
            try {
                simpleMessage = GsonUtil.jsonToObj(imMessageInfoModel.getMessageContent(), CustomMessageBean.class);
            } catch (Exception e) {
                return false;
            }
            if (simpleMessage == null) {
                return false;
            }

            if (simpleMessage.getType() == 2) {
                if (imMessageInfoModel.getChatType() != SessionTypeEnum.Group.getValue() && !TextUtils.equals(imMessageInfoModel.getSessionId(), ImGhomeIMClient.Instant().rongId)) {
                    return true;
                }

                ContentModel model = new ContentModel();
                try {
                    model = GsonUtil.jsonToObj(simpleMessage.getContent(), ContentModel.class);
                } catch (Exception e) {
                    model.setContent("消息出错了");
                    return false;
                }
                if (TextUtils.equals("23", model.getObjectType())) {
                    return true;
                }

                // Object type 512 posts a pay_code_success event on the default EventBus instead
                // of ringing or notifying.
                if (TextUtils.equals("512", model.getObjectType())) {
                    EventBus.getDefault().post(new RongYunMessageEvent("pay_code_success"));
                    return true;
                }
                doRingDown(model.getObjectType(), BraveLinApplication.Instance().getApplicationContext());
            }
        }
        try {
            // System messages and messages from this client's own id raise no notification. The
            // notification is built on the current activity's UI thread, and any exception while
            // scheduling it is swallowed.
            if (imMessageInfoModel.getMessageType() != MsgTypeEnum.system.getValue() && !TextUtils.equals(imMessageInfoModel.getFromUserId(), ImGhomeIMClient.Instant().rongId)) {
                BraveLinApplication.Instance().getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Group notifications target the group session id, one-to-one ones the
                        // sender id.
                        if (imMessageInfoModel.getChatType() != SessionTypeEnum.Group.getValue()) {
                            doNotic(imMessageInfoModel.getFromUserId(), imMessageInfoModel.getChatType());
                        } else {
                            doNotic(imMessageInfoModel.getSessionId(), imMessageInfoModel.getChatType());
                        }
                    }
                });
            }
        }catch (Exception e){

        }



        return false;
    }

    /**
     * Skips the notification when the app is in the foreground and either the open chat screen
     * shows this target or the chat-list flag is set; an empty target is also skipped.
     */
    private void doNotic(String targetID, int chatType) {
        if (!isTopActivity()) {
            if (BraveLinApplication.Instance().getCurrentActivity() instanceof MyChatActivity) {
                if (TextUtils.equals(BraveLinApplication.curChatId, targetID)) {
                    return;
                }
            }
        }
        if (!isTopActivity()) {
            if (BraveLinApplication.isChatList) {
                return;
            }
        }
        if (TextUtils.isEmpty(targetID)) {
            return;
        }

        NotificationManager nm = (NotificationManager) BraveLinApplication.Instance().getCurrentActivity()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationFactory factory = new NotificationFactory(BraveLinApplication.Instance(), nm);

        Notification notification = factory.createNotification(targetID, chatType);

        // The fixed id 99 makes each new notification replace the previous one rather than stack.
        nm.notify(99, notification);
    }

    /**
     * On API 26 and above, maps type 01 to nic; every other case, including all lower API levels,
     * yields other.
     */
    private static String getChannelId(String type) {
        String typeName = "other";
        if (Build.VERSION.SDK_INT >= 26) {
            if (TextUtils.equals("01", type)) {
                typeName = "nic";
            } else {
                if (TextUtils.equals("02", type)) {
                    typeName = "other";
                }
            }

        }
        return typeName;
    }


    /**
     * Returns false when this app is in the foreground and true otherwise; doNotic treats false as
     * the foreground case.
     */
    private boolean isTopActivity() {
        boolean isTop = true;
        ActivityManager am = (ActivityManager) BraveLinApplication.Instance().getSystemService(Context.ACTIVITY_SERVICE);
        // Above API 20, isTop becomes false if any process with foreground importance lists this
        // package. Otherwise only the package of the top task's top activity is compared.
        if (Build.VERSION.SDK_INT > 20) {
            List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : appList) {
                if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String pkg : runningAppProcessInfo.pkgList) {
                        if (pkg.equals(BraveLinApplication.Instance().getPackageName())) {
                            isTop = false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            String packageName = runningTaskInfos.get(0).topActivity.getPackageName();
            if (packageName.equals(BraveLinApplication.Instance().getPackageName())) {
                isTop = false;
            } else {
                isTop = true;
            }
        }
        return isTop;
    }


    /**
     * Caches the sender's profile keyed by the sender id; an empty extra, a null parse result or a
     * missing userInfo leaves the cache untouched.
     */
    private void unDataImUserInfo(ImMessageInfoModel imMessageInfoModel) {
        if (TextUtils.isEmpty(imMessageInfoModel.getExtra())) {
            return;
        }
        ImExtraModel extraModel = GsonUtil.jsonToObj(imMessageInfoModel.getExtra(), ImExtraModel.class);
        if(extraModel==null){
            return;
        }


        if (extraModel.getUserInfo() != null) {
            ImUserInfo imUserInfo = new ImUserInfo();
            imUserInfo.setSessionId(imMessageInfoModel.getFromUserId());

            if (!TextUtils.isEmpty(extraModel.getUserInfo().getHeadImg())) {
                imUserInfo.setHeadImg(extraModel.getUserInfo().getHeadImg());
            }
            if (!TextUtils.isEmpty(extraModel.getUserInfo().getName())) {
                imUserInfo.setName(extraModel.getUserInfo().getName());
            }

            // Stores only when a name or avatar is present, with no completion listener; blank
            // fields stay unset, so a name with an empty avatar stores just the name.
            if (!TextUtils.isEmpty(extraModel.getUserInfo().getHeadImg()) || !TextUtils.isEmpty(extraModel.getUserInfo().getName())) {
                ImGhomeIMClient.Instant().getService(GIMInfoDataService.class)
                        .putInfoData(imUserInfo, null);
            }
        }
    }
}
