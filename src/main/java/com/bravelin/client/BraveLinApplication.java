/*
 * Builds the process-wide state in two halves of onCreate. The first, guarded by created, sets the
 * instance, work mode, storage and HTTP client. The second, guarded by sdkReady, sets up the SDKs
 * and module containers on the first call made after the privacy terms are accepted. Login,
 * reauthorization and logout feed the containers and the activity list, which the close, exit and
 * restart methods use to finish screens. Requests run on one cached thread pool, with results
 * posted back to the main thread. The stored work-mode flag and the user's work status together
 * pick the URL prefix and the image server.
 */
package com.bravelin.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.OSS;
import com.bravelin.client.flutter.FlutterPluginBasicAtoF;
import com.bravelin.client.flutter.NativeRouter;
import com.bravelin.client.ui.complain.model.SubTaskRecordResult;
import com.pelreren.im.model.MsgTypeEnum;
import com.pelvetra.imlibrary.model.ReceiveMessageType;
import com.pelvetra.imlibrary.model.ServiceUrlType;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelvetra.imlibrary.service.ImGhomeIMClientIOptions;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.container.BANativeContainerConstructor;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkReauthorizeListener;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.api.app.UserAuthApi;
import cn.aldevia.router.BARouter;
import io.flutter.embedding.engine.FlutterEngine;
import retrofit2.Response;
import tal.com.d_stack.DStack;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.http.HttpClient;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.UserPrivateAcceptedInitUtil;
import com.bravelin.client.util.audio.AudioUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Application: keeps the activity stack, runs the sources off the UI thread, holds the work
 * mode (house "bravelin" or business) and sets the SDKs up once the user has accepted the privacy
 * terms (UserPrivateAcceptedInitUtil calls onCreate again after consent).
 */
public class BraveLinApplication extends Application {

    /**
     * Set on the first onCreate; Instance() returns null before that.
     */
    private static BraveLinApplication instance;

    /** Current complaint sub-task record (complain screens). */
    public static SubTaskRecordResult taskRecordResult;

    public static int reportId;
    public static String curChatId = "";
    public static boolean isChatList;
    /** iFlytek speech app id. */
    public static String Speech_APPID = "";

    private static final String SP_APP = "APP_INFO";
    private static final String KEY_IS_BRAVELIN = "IS_BRAVELIN";
    /**
     * Stays in house mode until onCreate reads the stored value, which also defaults to true.
     */
    private static boolean isBravelin = true;
    /**
     * Recomputed by setImgUrl from the work mode and status; getImgUrl returns whatever was last
     * set.
     */
    private static String imgUrl = ServerConfig.IMG_SERVER_GEKEEPER;

    public OSS oss;
    public boolean isFlutterFirstInit = true;

    // The screens the stack handling names (by class name, so this class builds before them).
    private static final String INDEX = "com.bravelin.client.ui.main.IndexActivity";
    /**
     * These are compared with getClass().getName() exactly, so a subclass of one of these screens
     * does not match.
     */
    private static final String MAIN = "com.bravelin.client.ui.main.NewMainActivity";
    private static final String LOGIN = "com.bravelin.client.ui.user.LoginByPasswordActivity";
    private static final String WEB = "com.bravelin.client.ui.base.CommonWebViewActivity";

    /**
     * A module name is appended to this prefix, so device_manage gives
     * cn.aldevia.biz.employee.container.ContainerConstructor$$device_manage.
     */
    private static final String CONTAINER_CONSTRUCTOR = "cn.aldevia.biz.employee.container.ContainerConstructor$$";
    /**
     * This order is the order in which containers are created and receive account updates.
     */
    private static final String[] CONTAINER_MODULES = {"APP", "module", "device_manage", "ipc_second"};
    private static final String FLUTTER_PLUGIN_F_TO_A = "com.bravelin.client.flutter.FlutterPluginFtoA";
    /** The IM server's app key for this app. */
    private static final String IM_APP_KEY = "YOUR_IM_APP_KEY";

    /**
     * Holds only the containers that were created and registered; onLoginSuccess reads it on the
     * main thread.
     */
    private final List<BANativeContainer> containers = new ArrayList<>();
    private final List<Activity> activityList = new ArrayList<>();
    /**
     * One cached pool serves both login and sources: it starts threads as needed and reuses idle
     * ones, so tasks may run at the same time and finish in any order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each flag guards one half of onCreate, so a repeat call runs neither half twice.
     */
    private boolean sdkReady;
    private boolean created;

    public static BraveLinApplication Instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        if (!created) {
            created = true;
            // super.onCreate runs only on the first pass.
            super.onCreate();
            instance = this;
            // Read before setImgUrl below, which picks the image server from this flag.
            isBravelin = getSharedPreferences(SP_APP, Context.MODE_PRIVATE).getBoolean(KEY_IS_BRAVELIN, true);
            SPUtil.getInstance().init(this);
            HttpClient.init(this);
            AudioUtil.getInstance().initRecord(this);
            new File(SystemConfig.BASE_CACHE_DIR).mkdirs(); // the app's files folder, where the camera is asked to write
            setImgUrl();
        }
        // The SDKs start only once the privacy terms are accepted.
        if (!sdkReady && UserPrivateAcceptedInitUtil.INSTANCE.userAcceptPrivate()) {
            // Set before the steps run, so a later call never repeats them, even when one of the
            // steps below throws.
            sdkReady = true;
            // Turns off the analytics agent's own catching of uncaught exceptions.
            MobclickAgent.setCatchUncaughtExceptions(false);
            BARouter.init(this);
            // When the platform asks for reauthorization, the session is dropped and the app goes
            // back to the login screen.
            XLinkRestful.init(this, XLinkDataRepo.API_BASE_URL, "", new XLinkReauthorizeListener() {
                @Override
                public void onReauthorization() {
                    logoutAndRestart();
                }
            }, null, false);
            // Runs after BARouter.init, so the router is already initialised when each container
            // registers its routes.
            initContainers();
            ImGhomeIMClient.Instant().init(this, IM_APP_KEY, new ImGhomeIMClientIOptions(ServiceUrlType.prod,
                    new ReceiveMessageType(MsgTypeEnum.values()), BuildConfig.DEBUG));
            DStack.getInstance().init(this, new NativeRouter());
            // The engine is taken from DStack after its init, then given to the basic plugin and
            // to the optional one below.
            FlutterEngine engine = DStack.getInstance().getFlutterEngine();
            FlutterPluginBasicAtoF.Instance().initPlugin(engine);
            try {
                // registerWith is static, hence the null receiver. A missing class is only logged;
                // a missing method or a failure inside it becomes an IllegalStateException that
                // stops onCreate.
                Class.forName(FLUTTER_PLUGIN_F_TO_A).getMethod("registerWith", FlutterEngine.class).invoke(null, engine);
            } catch (ClassNotFoundException e) {
                LogUtil.i("not in the build: " + FLUTTER_PLUGIN_F_TO_A);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Creates each module's container (the ContainerConstructor$$ classes its router generator
     * makes), by class name so a module that is not in the build is skipped.
     */
    private void initContainers() {
        // Each module's class needs a no-argument constructor and must implement
        // BANativeContainerConstructor. A container is added only after its onCreate and
        // onRouterRegister both return.
        for (String module : CONTAINER_MODULES) {
            try {
                Class<?> cls = Class.forName(CONTAINER_CONSTRUCTOR + module);
                BANativeContainer container = ((BANativeContainerConstructor) cls.newInstance()).constructContainer();
                container.onCreate(this);
                container.onRouterRegister();
                containers.add(container);
            } catch (ClassNotFoundException e) {
                // A missing module is logged and the loop moves on; any other reflection failure
                // stops the setup.
                LogUtil.i("module not in the build: " + module);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * After the login: signs the member in on the IoT platform (corp_auth) and hands the tokens to
     * the module containers.
     */
    public void onLoginSuccess(final String account, final String password) {
        // The whole corp_auth call runs on the pool, because execute() blocks on the network.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UserAuthApi.CorpAuthRequest request = new UserAuthApi.CorpAuthRequest();
                request.account = account;
                request.password = password;
                try {
                    Response<UserAuthApi.CorpAuthResponse> response = XLinkRestful.getApplicationApi().corpAuth(request).execute();
                    final UserAuthApi.CorpAuthResponse auth = response.body();
                    // Retrofit gives a null body for a non-2xx reply, so only the status is logged
                    // and the containers get no update.
                    if (auth == null) {
                        LogUtil.e("corp_auth: " + response.code());
                        return;
                    }
                    // Built on the worker and not changed after the post, then handed to each
                    // container on the main thread.
                    final Map<String, Object> map = new HashMap<>();
                    map.put("access_token", auth.accessToken);
                    map.put("refresh_token", auth.refreshToken);
                    map.put("expire_in", auth.expireIn);
                    map.put("corp_id", auth.corpId);
                    map.put("member_id", auth.memberId);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (BANativeContainer container : containers) {
                                container.onAccountInfoUpdate(map);
                            }
                        }
                    });
                } catch (IOException e) {
                    // A network failure is only logged; exceptions of other kinds are not caught
                    // here.
                    LogUtil.e("corp_auth: " + e);
                }
            }
        });
    }

    // ---------------------------------------------------------------- work mode

    public static boolean isBraveLin() {
        return isBravelin;
    }

    public static void setIsBravelin(boolean bravelin) {
        // The static flag changes at once. The preference write is skipped until onCreate has set
        // instance, and imgUrl stays as it is until setImgUrl runs.
        isBravelin = bravelin;
        if (instance != null) {
            instance.getSharedPreferences(SP_APP, Context.MODE_PRIVATE).edit().putBoolean(KEY_IS_BRAVELIN, bravelin).apply();
        }
    }

    private static boolean isWorking() {
        UserInstance user = UserInstance.getInstance();
        // Null user info counts as not working; otherwise the status must equal "01".
        return user.getUserInfo() != null && "01".equals(user.getUserInfo().getWorkStatus());
    }

    public static boolean isUnWorkingOrBravelin() {
        // False only when the user is working and the flag is false, so the business prefix and
        // image server apply in that one case.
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
        // Example: working in business mode, getCommonFunctionUrl("x") gives SERVER_URL +
        // "gelinkgkeeper/x"; any other case gives SERVER_URL + "x".
        return isUnWorkingOrBravelin() ? ServerConfig.SERVER_URL : ServerConfig.SERVER_URL + "gelinkgkeeper/";
    }

    public static String getCommonFunctionUrl(String path) {
        return getCommonFunctionUrlPrefix() + path;
    }

    public static String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl() {
        // An instance method that writes the static imgUrl, using the same test as the URL prefix.
        imgUrl = isUnWorkingOrBravelin() ? ServerConfig.IMG_SERVER_GEKEEPER : ServerConfig.IMG_SERVER_GELINK;
    }

    public void toggleDebugOption() {
        ServerConfig.isDebugRequestUrl = !ServerConfig.isDebugRequestUrl;
    }

    // ---------------------------------------------------------------- sources

    /** Runs the source's request on a worker thread, then delivers its result. */
    public void dispatch(final ISource source) {
        // An Exception from CallSource is logged and sendMessage is still posted to the main
        // thread, so the source delivers even after a failed call; an Error skips the post.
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
        // Adding an activity already listed keeps it at its first position.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // An activity that is not listed is ignored.
        activityList.remove(activity);
    }

    /** The open activities, oldest first (AppManager works on this stack). */
    public List<Activity> getActivityList() {
        // Returns the live list, so a caller's changes change the stack itself.
        return activityList;
    }

    public Activity getCurrentActivity() {
        // Walks from the newest entry and skips finishing ones; an empty list, or one where every
        // activity is finishing, gives null.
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
        // Iterates over a copy because entries are removed inside the loop; login screens stay
        // listed and open.
        for (Activity a : new ArrayList<>(activityList)) {
            if (!LOGIN.equals(a.getClass().getName())) {
                a.finish();
                activityList.remove(a);
            }
        }
    }

    public void exitMainActivity() {
        // Same pattern as closeOtherExceptLogin, limited to the main screen; every other activity
        // stays open and listed.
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
        // The list is emptied right after the finish calls, before the activities are destroyed.
        activityList.clear();
    }

    public boolean checkMainActivityIsRun() {
        for (Activity a : activityList) {
            // A main screen that is still listed but finishing or destroyed does not count.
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
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK drops
        // whatever remains of the old task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /** Drops the session and goes back to the login screen. */
    public void logoutAndRestart() {
        // Clears the stored session keys and the in-memory ids first, so the login screen starts
        // with no session.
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
        // Once the loader is set up, later calls do nothing.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    /** Opens the YZY (free clinic) page. */
    public void startToYzy(Activity activity) {
        // Started from the given activity, so unlike restart no new-task flag is needed.
        Intent intent = new Intent().setClassName(activity, WEB);
        intent.putExtra("url", ServerConfig.FREE_CLINIC_URL);
        activity.startActivity(intent);
    }
}
