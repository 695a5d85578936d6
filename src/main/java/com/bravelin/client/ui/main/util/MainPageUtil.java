/*
 * Turns the skills the server reports for the current user into local rows and user flags, then
 * reads those rows back through SignSkillsDao to decide whether the parking, authentication and
 * other work pages may open, and posts the ongoing work-status notification. initUserSkills has to
 * run before the page checks, since they query the DAO it fills, keyed by the user id as text.
 * Parking opens directly for a single area or goes through an area picker started with request
 * code 1001, whose answer returns through dealOnActivityForResult and ends in the same
 * startParking step.
 */
package com.bravelin.client.ui.main.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.user.GetSignAreaAndSkillQueryResult;
import com.bravelin.client.model.user.UserSkillsInfo;
import com.bravelin.client.model.user.db.SignSkillsDao;
import com.bravelin.client.model.user.db.SignSkillsData;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.ui.authentication.AuthenticationListActivity;
import com.bravelin.client.ui.h5.PelreRenH5Activity;
import com.bravelin.client.ui.parking.CommonBravelinSelectSignAreasActivity;
import com.bravelin.client.ui.parking.ParkingHomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainPageUtil {

    /**
     * Rebuilds the user's stored skills from scratch. Existing rows for the user are cleared
     * first, so a skill the server no longer reports is not kept. Then one row is inserted per
     * project and skill pair. For example, a project holding two skills gives two rows with the
     * same project code.
     */
    public static void initUserSkills(GetSignAreaAndSkillQueryResult response, final SignSkillsDao signSkillsDao) {
        signSkillsDao.clearByUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
        boolean customerServiceskills = false;
        boolean isSafetyskills = false;
        boolean isIsbutlerskill = false;
        boolean isDistributionSkill = false;
        List<String> safeProjectList = new ArrayList<>();
        List<String> customerProjectList = new ArrayList<>();
        // The flags start false and only ever turn true, so a matching skill in any one project
        // sets its flag. Project codes are added once per matching skill, so a project holding
        // both of the codes that feed safeProjectList appears in it twice.
        for (UserSkillsInfo userSkillsInfo : response.getResult()) {
            for (UserSkillsInfo.SkillsInfo sillsInfo : userSkillsInfo.getSkills()) {
                // Two of the codes pass through BraveLinApplication.fixCommonFunctionCode before
                // the comparison, while the other two are compared as written.
                if (sillsInfo.getSkillCode().equals(BraveLinApplication.fixCommonFunctionCode("ST010102"))) {
                    customerServiceskills = true;
                    customerProjectList.add(userSkillsInfo.getProjectCode());
                }
                if (sillsInfo.getSkillCode().equals(BraveLinApplication.fixCommonFunctionCode("ST010205"))) {
                    isSafetyskills = true;
                    safeProjectList.add(userSkillsInfo.getProjectCode());
                }
                if (sillsInfo.getSkillCode().equals("ST030101")) {
                    safeProjectList.add(userSkillsInfo.getProjectCode());
                    isDistributionSkill= true;
                }
                if (sillsInfo.getSkillCode().equals("ST040101")) {
                    isIsbutlerskill = true;
                }
                // A row is written for every skill, not only for the four codes checked above.
                SignSkillsData signSkillsData = new SignSkillsData();
                signSkillsData.setProjectId(userSkillsInfo.getProjectCode());
                signSkillsData.setProjectName(userSkillsInfo.getProjectName());
                signSkillsData.setSkillId(sillsInfo.getSkillCode());
                signSkillsData.setSkillName(sillsInfo.getSkillName());
                signSkillsData.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
                signSkillsDao.insert(signSkillsData);
            }

        }

        //更新我的页面数据
        UserInstance.getInstance().getUserInfo().setCustomerServiceskills(customerServiceskills);
        UserInstance.getInstance().getUserInfo().setSafetyskills(isSafetyskills);
        UserInstance.getInstance().getUserInfo().setSafeProjectList(safeProjectList);
        UserInstance.getInstance().getUserInfo().setIsbutlerskill(isIsbutlerskill);
        UserInstance.getInstance().getUserInfo().setCustomerProjectList(customerProjectList);
        UserInstance.getInstance().getUserInfo().setDistributionSkill(isDistributionSkill);
        // The setters only change the shared user info in memory, and save() persists it, so every
        // value must be set before this call.
        UserInstance.getInstance().save();

    }

    /**
     * Returns true when the user holds skill ST010221 in at least one area. On false nothing is
     * opened and the caller decides what to do. A single area goes straight to parking. More areas
     * open the picker with the list, and its answer comes back as request 1001.
     */
    public static boolean goParkingPage(SignSkillsDao signSkillsDao, Activity activity) {
        boolean flag = false;
        ArrayList<SignAreaQueryResult.SignAreaQuery> list = signSkillsDao.getSignArea(UserInstance.getInstance().getUserInfo().getUserId() + "", "ST010221");

        if (null != list && list.size() >= 1) {
            flag = true;
            if (list.size() == 1) {
                startParking(list.get(0).getRegionName(), list.get(0).getRegionCode(), activity);
            } else {
                Intent intent = new Intent(activity, CommonBravelinSelectSignAreasActivity.class);
                intent.putExtra("ProjectAreaList", list);
                activity.startActivityForResult(intent, 1001);
            }
        }
        return flag;
    }

    /**
     * Opens the same picker without a ProjectAreaList extra. The chosen area still returns through
     * dealOnActivityForResult under request 1001.
     */
    public static void goParkingPage(Activity activity) {
        Intent intent = new Intent(activity, CommonBravelinSelectSignAreasActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * The region name and code are saved as projectName and projectCode in MANAGER_PARK_AREA_INFO.
     * commit() writes them synchronously, so they are stored before ParkingHomeActivity starts.
     */
    private static void startParking(String projectName, String projectCode, Activity activity) {
        //区域切换  将值存储下来
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MANAGER_PARK_AREA_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("projectCode", projectCode);
        editor.putString("projectName", projectName);
        editor.commit();
        Intent intent = new Intent(activity, ParkingHomeActivity.class);
        activity.startActivity(intent);
    }

    public static void goIMEPPage(Activity activity) {
        startIEMP(activity);
    }

    /**
     * Fetches the user's areas with null as the skill argument. It returns true at the first area
     * that also holds skill ES010102. A null or empty list gives false.
     */
    public static boolean getLandedAuthority(SignSkillsDao signSkillsDao) {
        boolean flag = false;
        ArrayList<SignAreaQueryResult.SignAreaQuery> list = signSkillsDao.getSignArea(UserInstance.getInstance().getUserInfo().getUserId() + "", null);

        if (null != list && list.size() >= 1) {
            for (int i = 0; i < list.size(); i++) {
                if (signSkillsDao == null || signSkillsDao.isSignSkill(UserInstance.getInstance().getUserInfo().getUserId() + "", "ES010102", list.get(i).getRegionCode())) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Same scan as getLandedAuthority, differing only in the skill code ES010103.
     */
    public static boolean getBuildAuthority(SignSkillsDao signSkillsDao) {
        boolean flag = false;
        ArrayList<SignAreaQueryResult.SignAreaQuery> list = signSkillsDao.getSignArea(UserInstance.getInstance().getUserInfo().getUserId() + "", null);
        if (null != list && list.size() >= 1) {
            for (int i = 0; i < list.size(); i++) {
                if (signSkillsDao == null || signSkillsDao.isSignSkill(UserInstance.getInstance().getUserInfo().getUserId() + "", "ES010103", list.get(i).getRegionCode())) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    private static void startIEMP(Activity activity) {
        // The Module011_Enter analytics event is sent before PelreRenH5Activity is opened with
        // title and url extras.
        MobclickAgent.onEvent(activity, "Module011_Enter");
        //开启H5界面
        Intent h5Intent = new Intent(activity, PelreRenH5Activity.class);
        h5Intent.putExtra("title", "IEMP");
        h5Intent.putExtra("url", "http://203.0.113.10:888/app/?accessToken=" +
                "YOUR_ACCESS_TOKEN");
        activity.startActivity(h5Intent);
    }

    /**
     * Returns true and starts AuthenticationListActivity only when skill ST020103 is signed in at
     * least one area; otherwise nothing opens.
     */
    public static boolean goAuthenticationPage(SignSkillsDao signSkillsDao, Activity activity) {
        boolean flag = false;
        ArrayList<SignAreaQueryResult.SignAreaQuery> signAreas = signSkillsDao.getSignArea(UserInstance.getInstance().getUserInfo().getUserId() + "", "ST020103");
        if (null != signAreas && signAreas.size() > 0) {
            flag = true;
            Intent intent = new Intent(activity, AuthenticationListActivity.class);
            activity.startActivity(intent);
        }
        return flag;
    }

    /**
     * The picker's choice only reaches startParking if the host activity forwards its
     * onActivityResult here. Only request 1001 with a non-null intent is handled, and resultCode
     * plays no part. Missing extras reach startParking as null.
     */
    public static void dealOnActivityForResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (requestCode == 1001 && data != null) {
            //开启停车页面
            startParking(data.getStringExtra("projectName"), data.getStringExtra("projectCode"), activity);
        }
    }

    /**
     * 显示网格员状态的常驻notification
     */
    public static void showCzNotify(Activity activity) {
        String title = "";
        // Work status 00 gives the title 休息中, and any other value gives 工作中.
        if (UserInstance.getInstance().getUserInfo().getWorkStatus().equals("00")) {
            title = "休息中";
        } else {
            title = "工作中";
        }
        UserInstance.getInstance().getUserInfo().getWorkStatus().equals("00");


        // Tapping the notification relaunches the activity with the intent it was started with.
        PendingIntent pi = PendingIntent.getActivity(activity, 0, activity.getIntent(), 0);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Below Android O channels do not exist, so NotificationCompat ignores this default id
        // there.
        String channelId = "default";
        // Both channels are created in group BravelinGroup on every call. Existing ids are skipped
        // inside createNotificationChannel. The work-order channel is created here, but this
        // notification uses the high-importance status channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            channelId = "com.bravelin.client.bravelinChannel";
            String workOrderChannelId = "BravelinGroup";
            NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(workOrderChannelId, workOrderChannelId);
            manager.createNotificationChannelGroup(notificationChannelGroup);
            // The sound URI is built from the package name and the raw resource id.
            createNotificationChannel(Uri.parse("android.resource://com.bravelin.client/" + R.raw.bravelin_ring), manager, channelId, "工作状态通知", NotificationManager.IMPORTANCE_HIGH, "业务通知", workOrderChannelId);
            //创建工单通知通道
            createNotificationChannel(Uri.parse("android.resource://com.bravelin.client/" + R.raw.workorder_ring), manager, "com.bravelin.client.workOrderNotice", "工单通知", NotificationManager.IMPORTANCE_DEFAULT, "工单通知", workOrderChannelId);
        }
        NotificationCompat.Builder notificationbuilder = new NotificationCompat.Builder(activity, channelId);
        String text = "当家，您工作的好伙伴";
        notificationbuilder.setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pi)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.icon_push)
                .setColor(Color.TRANSPARENT)
                .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_logo));
        Notification notification = notificationbuilder.build();
        // Assigning rather than or-ing leaves FLAG_ONGOING_EVENT as the notification's only flag.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // The fixed id 100 makes each call replace the earlier status notification instead of
        // adding another one.
        manager.notify(100, notification);

    }

    /**
     * Android keeps sound, importance, vibration and lights fixed once a channel exists. Because
     * an existing id returns early, edits to these settings only reach devices that have never
     * created the channel.
     */
    private static void createNotificationChannel(Uri uri, NotificationManager manager, String channelId, String channelName, int notificationImportance, String description, String groupId) {
        NotificationChannel notificationChannel = manager.getNotificationChannel(channelId);
        if (notificationChannel == null) {
            notificationChannel = new NotificationChannel(channelId, channelName, notificationImportance);
            //开启指示灯
            notificationChannel.enableLights(true);
            //震动
            notificationChannel.enableVibration(true);
            //指示灯颜色
            notificationChannel.setLightColor(0xff0000FF);
            //锁屏时显示通知但隐藏内容
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            //是否在桌面icon右上角展示小红点
            notificationChannel.setShowBadge(true);
            notificationChannel.setBypassDnd(true);
            // The values alternate off and on times in milliseconds: wait 100, vibrate 200, wait
            // 300, vibrate 400.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400});
            notificationChannel.setDescription(description);
            notificationChannel.setDescription(description);
            notificationChannel.setGroup(groupId);
            //设置铃声
            notificationChannel.setSound(uri, new AudioAttributes.Builder().build());
            manager.createNotificationChannel(notificationChannel);
        } else {
            return;
        }

    }
}
