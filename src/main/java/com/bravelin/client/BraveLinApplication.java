package com.bravelin.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.OSS;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.http.HttpClient;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.UserPrivateAcceptedInitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Application: keeps the activity stack, runs the sources off the UI thread, holds the work
 * mode (house "bravelin" or business) and sets the SDKs up once the user has accepted the privacy
 * terms (UserPrivateAcceptedInitUtil calls onCreate again after consent).
 */
public class BraveLinApplication extends Application {

    private static BraveLinApplication instance;

    /** Current complaint sub-task record (complain screens). */
    // TODO(lead): `public static SubTaskRecordResult taskRecordResult;` (com.bravelin.client.ui.complain.model,
    // written by the screens B part) goes here once that class is in the tree.

    public static int reportId;
    public static String curChatId = "";
    public static boolean isChatList;
    /** iFlytek speech app id. */
    public static String Speech_APPID = "";

    private static final String SP_APP = "APP_INFO";
    private static final String KEY_IS_BRAVELIN = "IS_BRAVELIN";
    private static boolean isBravelin = true;
    private static String imgUrl = ServerConfig.IMG_SERVER_GEKEEPER;

    public OSS oss;
    public boolean isFlutterFirstInit = true;

    // The screens the stack handling names (by class name, so this class builds before them).
    private static final String INDEX = "com.bravelin.client.ui.main.IndexActivity";
    private static final String MAIN = "com.bravelin.client.ui.main.NewMainActivity";
    private static final String LOGIN = "com.bravelin.client.ui.user.LoginByPasswordActivity";
    private static final String WEB = "com.bravelin.client.ui.base.CommonWebViewActivity";

    private final List<Activity> activityList = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean sdkReady;
    private boolean created;

    public static BraveLinApplication Instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        if (!created) {
            created = true;
            super.onCreate();
            instance = this;
            isBravelin = getSharedPreferences(SP_APP, Context.MODE_PRIVATE).getBoolean(KEY_IS_BRAVELIN, true);
            SPUtil.getInstance().init(this);
            HttpClient.init(this);
            setImgUrl();
        }
        // The SDKs start only once the privacy terms are accepted.
        if (!sdkReady && UserPrivateAcceptedInitUtil.INSTANCE.userAcceptPrivate()) {
            sdkReady = true;
            MobclickAgent.setCatchUncaughtExceptions(false);
            // MODULE CONTAINERS (modules part): XLinkRestful.init, then for each of
            // cn.aldevia.biz.employee.container.ContainerConstructor$$APP, $$module, $$device_manage,
            // $$ipc_second: constructContainer(), onCreate(this), onRouterRegister(); onAccountInfoUpdate(map)
            // after login. Add here when the modules part is merged.
        }
    }

    // ---------------------------------------------------------------- work mode

    public static boolean isBraveLin() {
        return isBravelin;
    }

    public static void setIsBravelin(boolean bravelin) {
        isBravelin = bravelin;
        if (instance != null) {
            instance.getSharedPreferences(SP_APP, Context.MODE_PRIVATE).edit().putBoolean(KEY_IS_BRAVELIN, bravelin).apply();
        }
    }

    private static boolean isWorking() {
        UserInstance user = UserInstance.getInstance();
        return user.getUserInfo() != null && "01".equals(user.getUserInfo().getWorkStatus());
    }

    public static boolean isUnWorkingOrBravelin() {
        return !isWorking() || isBravelin;
    }

    /** Working in house mode, or resting with house mode as the last mode worked in. */
    public static boolean isWorkingBravelinOrLastWorkingBravelin() {
        return isBravelin;
    }

    /** Function codes are the same in both modes. */
    public static String fixCommonFunctionCode(String code) {
        return code;
    }

    /** The common functions are served under the business prefix while working in business mode. */
    public static String getCommonFunctionUrlPrefix() {
        return isUnWorkingOrBravelin() ? ServerConfig.SERVER_URL : ServerConfig.SERVER_URL + "gelinkgkeeper/";
    }

    public static String getCommonFunctionUrl(String path) {
        return getCommonFunctionUrlPrefix() + path;
    }

    public static String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl() {
        imgUrl = isUnWorkingOrBravelin() ? ServerConfig.IMG_SERVER_GEKEEPER : ServerConfig.IMG_SERVER_GELINK;
    }

    public void toggleDebugOption() {
        ServerConfig.isDebugRequestUrl = !ServerConfig.isDebugRequestUrl;
    }

    // ---------------------------------------------------------------- sources

    /** Runs the source's request on a worker thread, then delivers its result. */
    public void dispatch(final ISource source) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    source.CallSource();
                } catch (Exception e) {
                    LogUtil.e("source " + source.getClass().getSimpleName() + ": " + e);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        source.sendMessage();
                    }
                });
            }
        });
    }

    // ---------------------------------------------------------------- activities

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** The open activities, oldest first (AppManager works on this stack). */
    public List<Activity> getActivityList() {
        return activityList;
    }

    public Activity getCurrentActivity() {
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity a = activityList.get(i);
            if (!a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    /** Finishes every activity but the login screen. */
    public void closeOtherExceptLogin() {
        for (Activity a : new ArrayList<>(activityList)) {
            if (!LOGIN.equals(a.getClass().getName())) {
                a.finish();
                activityList.remove(a);
            }
        }
    }

    public void exitMainActivity() {
        for (Activity a : new ArrayList<>(activityList)) {
            if (MAIN.equals(a.getClass().getName())) {
                a.finish();
                activityList.remove(a);
            }
        }
    }

    public void exitActivity() {
        for (Activity a : new ArrayList<>(activityList)) {
            a.finish();
        }
        activityList.clear();
    }

    public boolean checkMainActivityIsRun() {
        for (Activity a : activityList) {
            if (MAIN.equals(a.getClass().getName()) && !a.isFinishing() && !a.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /** Closes everything and starts again from the launcher. */
    public void restart() {
        exitActivity();
        Intent intent = new Intent().setClassName(this, INDEX);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /** Drops the session and goes back to the login screen. */
    public void logoutAndRestart() {
        SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        sp.edit().remove("SessionID").remove("OfflineUserData").apply();
        HttpUtil.SESSION_ID = "";
        HttpUtil.USER_ID = "";
        exitActivity();
        Intent intent = new Intent().setClassName(this, LOGIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void initImgLoaderConfig() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    /** Opens the YZY (free clinic) page. */
    public void startToYzy(Activity activity) {
        Intent intent = new Intent().setClassName(activity, WEB);
        intent.putExtra("url", ServerConfig.FREE_CLINIC_URL);
        activity.startActivity(intent);
    }
}
