/*
 * Turns an incoming push message into a system notification. It first reports receipt to the
 * server. Then, when a user is logged in, it picks a target screen, extras, sound and channel from
 * the message type and posts a notification that opens that screen. It is a lazily created
 * singleton holding the application context. Its Handler receives async results: what 1 is the
 * user-detail refresh triggered by type 50 messages, which updates the cached user and broadcasts
 * RefreshUserStatus, and what 2 is the receipt report.
 */
package com.bravelin.client.util.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.message.SetMsgReceiveParamter;
import com.bravelin.client.model.source.GetUserDetailSource;
import com.bravelin.client.model.source.SetMsgReceiveSource;
import com.bravelin.client.model.user.GetUserDetailParamter;
import com.bravelin.client.model.user.GetUserDetailResult;
import com.bravelin.client.ui.authentication.MessageToAuthenticationDetailsActivity;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.discharged.DischargedDetailActivity;
import com.bravelin.client.ui.distribution.DistributionDetailActivity;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.client.ui.officeautomation.CirculationDetailActivity;
import com.bravelin.client.ui.officeautomation.OfficeAutomationDetailActivity;
import com.bravelin.client.ui.ptm.newptmui.NewPtmDetailActivity;
import com.bravelin.client.ui.user.center.UserCenterActivity;
import com.bravelin.client.ui.workorder.MyReportDetailActivity;
import com.bravelin.client.ui.workorder.WorkOrderDetailActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.ToastUtil;

import java.util.Random;

public class PushNotificationManager {
    private Context mContext;
    public static PushNotificationManager mInstance;

    /**
     * The first call creates the instance with the application context, so the singleton holds no
     * activity.
     */
    public static PushNotificationManager getInstance() {
        if (mInstance == null) {
            mInstance = new PushNotificationManager(BraveLinApplication.Instance().getApplicationContext());
        }
        return mInstance;
    }

    private PushNotificationManager(Context context) {
        mContext = context;
    }

    /**
     * Codes 1 and 2 match the request codes passed to GetUserDetailSource and SetMsgReceiveSource.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initGetUserDetailResult((GetUserDetailResult) msg.obj);
                    break;
                case 2:
                    initMsgReceive((BaseResultModel) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Show Push Notification
     *
     * 根据消息类型打开对应的详情页，511、521、53 使用工单提示音
     */
    public final void showPushNotification(Context context, PushMessageModel pushMessageModel) {
        // 上报消息已接收
        SetMsgReceiveParamter setMsgReceiveParamter = new SetMsgReceiveParamter();
        // The receipt report carries the message uuid under business type BRAVELIN. It is
        // dispatched for every message, even when no user is logged in and nothing is shown.
        setMsgReceiveParamter.setBusinessType("BRAVELIN");
        setMsgReceiveParamter.setIds(pushMessageModel.getUuId());

        // The default sound is an android.resource URI built from the package name and a numeric
        // resource id. Type 511, type 521 and any type starting with 53 swap in a second id below.
        Uri defaultSoundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/"
                + 2131755010);

        BraveLinApplication.Instance().dispatch(new SetMsgReceiveSource(2, handler,
                setMsgReceiveParamter));

        // Without a cached user, the message is acknowledged but not displayed.
        if (UserInstance.getInstance().getUserInfo() == null) {
            LogUtil.d("不提醒推送消息");
            return;
        }

        Intent intent = null;
        // Prefix checks run in order and the first match wins. For example, type "511" matches the
        // 51 branch, opens WorkOrderDetailActivity and gets the second sound. Types 54 to 57 and
        // 60 need an exact match, and any unmatched type opens NewMainActivity.
        if (pushMessageModel.getType().startsWith("50")) {
            // Type 50 also asks the server for fresh user status before opening the user centre.
            getUserInfo();
            intent = new Intent(mContext, UserCenterActivity.class);
        } else if (pushMessageModel.getType().startsWith("51")) {
            // 工单详情
            intent = new Intent(mContext, WorkOrderDetailActivity.class);
            intent.putExtra("WorkorderId", pushMessageModel.getObjectId());
            if (pushMessageModel.getType().equals("511")) {
                defaultSoundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/"
                        + 2131755011);
            }
        } else if (pushMessageModel.getType().startsWith("52")) {
            // 网点工单详情
            intent = new Intent(mContext, NewPtmDetailActivity.class);
            intent.putExtra("WorkorderId", pushMessageModel.getObjectId());
            if (pushMessageModel.getType().equals("521")) {
                defaultSoundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/"
                        + 2131755011);
            }
        } else if (pushMessageModel.getType().startsWith("53")) {
            defaultSoundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/"
                    + 2131755011);
            // 出库单详情
            intent = new Intent(mContext, DischargedDetailActivity.class);
            intent.putExtra("detailId", pushMessageModel.getObjectId());
        } else if (pushMessageModel.getType().startsWith("08")) {
            // 我的报事详情
            intent = new Intent(mContext, MyReportDetailActivity.class);
            intent.putExtra("ReportId", pushMessageModel.getObjectId());
        } else if (pushMessageModel.getType().startsWith("02")) {
            // 公告详情
            intent = new Intent(mContext, CommonWebViewActivity.class);
            intent.putExtra("title", "公告详情");
            intent.putExtra("annoId",
                    pushMessageModel.getObjectId());
        } else if (pushMessageModel.getType().equals("60")) {
            // Type 60 posts no notification; its content is handed to sendPtmLog and the method
            // returns.
            sendPtmLog(pushMessageModel.getContent());
            return;
        } else if (pushMessageModel.getType().equals("54")) {
            // 配送详情
            intent = new Intent(mContext, DistributionDetailActivity.class);
            intent.putExtra("orderNo", pushMessageModel.getObjectId());

        } else if (pushMessageModel.getType().equals("55")) {
            // 认证详情
            intent = new Intent(mContext, MessageToAuthenticationDetailsActivity.class);
            // The object id must be a decimal integer here, and for types 56 and 57, because
            // Integer.parseInt throws on anything else.
            intent.putExtra("id",
                    Integer.parseInt(pushMessageModel.getObjectId()));
            intent.putExtra("type",
                    "01");
        } else if (pushMessageModel.getType().equals("56")) {
            //办公审批
            intent = new Intent(mContext, OfficeAutomationDetailActivity.class);
            intent.putExtra("processId",
                    Integer.parseInt(pushMessageModel.getObjectId()));
        }else if (pushMessageModel.getType().equals("57")) {
            //传阅详情
            intent = new Intent(mContext, CirculationDetailActivity.class);
            intent.putExtra("processId",
                    Integer.parseInt(pushMessageModel.getObjectId()));
        } else {
            intent = new Intent(mContext, NewMainActivity.class);
        }

        if (intent == null) {
            return;
        }

        // Types 54 to 57 start in a new task. The other types reuse the target activity when it is
        // already on top of its stack.
        if (pushMessageModel.getType().equals("54") || pushMessageModel.getType().equals("55") || pushMessageModel.getType().equals("56") || pushMessageModel.getType().equals("57")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        Random mRandom = new Random();
        // A random id from 0 to 9999 serves as both the PendingIntent request code and the
        // notification id. Successive messages therefore usually get separate notifications, and
        // FLAG_CANCEL_CURRENT only replaces an earlier PendingIntent when the ids collide.
        int rid = mRandom.nextInt(10000);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, rid, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager notificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);


        // The channel comes from the exact type, while the sound used a prefix test. For example,
        // "531" gets the second sound but the general channel.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, getChannelId(pushMessageModel.getType()));

        // The vibration pattern waits 0 ms, vibrates 100, pauses 200 and vibrates 300. Both icons
        // are referenced by numeric resource id.
        notificationBuilder
                .setContentTitle(pushMessageModel.getTitle())
                .setContentText(pushMessageModel.getContent())
                .setContentIntent(pendingIntent)
                .setTicker(pushMessageModel.getTitle())
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT).setVibrate(
                new long[]{0, 100, 200, 300}).setAutoCancel(true)
                .setOngoing(false).setSmallIcon(2131231117)
                .setColor(0).setLargeIcon(
                        BitmapFactory.decodeResource(context.getResources(),
                                2131231116))
                .setSound(defaultSoundUri);

        // Posting with rid ties the notification to the same id that its PendingIntent uses.
        notificationManager.notify(rid, notificationBuilder.build());
    }

    private void sendPtmLog(String desc) {



    }

    /**
     * On Android O and later, exactly "511", "521" and "53" use the work-order channel and every
     * other type uses the general channel. Older versions get "default".
     */
    private String getChannelId(String type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if ("511".equals(type) || "521".equals(type) || "53".equals(type)) {
                return "com.bravelin.client.workOrderNotice";
            } else {
                return "com.bravelin.client.bravelinChannel";
            }
        } else {
            return "default";
        }
    }

    /**
     * Sends an empty user-detail request; the reply returns to handler with what 1.
     */
    public void getUserInfo() {
        GetUserDetailParamter parameter = new GetUserDetailParamter();
        BraveLinApplication.Instance().dispatch(new GetUserDetailSource(1, handler, parameter));
    }

    /**
     * A success code is ignored; a failure code shows the server's description in a toast.
     */
    private void initMsgReceive(BaseResultModel result) {
        if (result.getCode() == HttpCodes.SUCCESS) {

        } else {
            ToastUtil.showCustomerToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * Copies five status fields into the cached user, persists them with save, then broadcasts
     * RefreshUserStatus so listening screens can reload. The cached user must still exist when the
     * reply arrives.
     */
    private void initGetUserDetailResult(GetUserDetailResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            UserInstance.getInstance().getUserInfo().setStatus(result.getResult().getStatus());
            UserInstance.getInstance().getUserInfo().setServiceStatus(result.getResult().getServiceStatus());
            UserInstance.getInstance().getUserInfo().setCloseStatus(result.getResult().getCloseStatus());
            UserInstance.getInstance().getUserInfo().setSkillStatus(result.getResult().getSkillStatus());
            UserInstance.getInstance().getUserInfo().setDispatchStatus(result.getResult().getDispatchStatus());
            UserInstance.getInstance().save();

            Intent i = new Intent();
            i.setAction("RefreshUserStatus");
            mContext.sendBroadcast(i);
        } else {
            ToastUtil.showCustomerToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * Cancels only the notification with id 0.
     */
    private void cancel() {
        Context context = BraveLinApplication.Instance().getApplicationContext();

        String service = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(service);
        if (mNotificationManager == null) {
            return;
        }
        mNotificationManager.cancel(0);
    }

    /**
     * 取消掉所有的通知
     */
    public final void forceCancelNotification() {
        // cancelAll below then removes every notification this app posted, including the random-id
        // ones from showPushNotification.
        cancel();
        Context context = BraveLinApplication.Instance().getApplicationContext();

        String service = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(service);
        if (mNotificationManager == null) {
            return;
        }
        mNotificationManager.cancelAll();
    }
}
