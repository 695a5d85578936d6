/*
 * Settings screen that shows the installed version name and handles logout, version checking,
 * account security and the about screen. Network calls are dispatched through the application with
 * a what code and this screen's Handler, whose cases send each reply to a result method: 1 starts
 * the local logout, 2 handles a version check and 3 handles a stop-work reply. Logout always goes
 * through dispatching LogoutSource with code 1, so logout() runs on the main thread once the
 * server call returns. If the user is at work, the saved work status is first posted as stopped,
 * and the logout request is sent whether that post succeeds or fails. Local ORMLite tables are
 * wiped on a background thread alongside the logout.
 */
package com.bravelin.client.ui.user.center;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.didiglobal.booster.instrument.ShadowThread;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.CheckVersionParamter;
import com.bravelin.client.model.common.CheckVersionResult;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.db.BaseDao;
import com.bravelin.client.model.db.Tables;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.http.RequestWrapper;
import com.bravelin.client.model.source.CheckVersionSource;
import com.bravelin.client.model.source.LogoutSource;
import com.bravelin.client.model.user.LogoutParamter;
import com.bravelin.client.model.user.RegisterAreaListResult;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.work.WorkStatusUpdateResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.main.dialog.UpdateDialogFragment;
import com.bravelin.client.ui.main.model.WorkStatusParam;
import com.bravelin.client.ui.main.model.WorkStatusResult;
import com.bravelin.client.ui.user.AboutActivity;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.client.update.UpdateService;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.SPUtils;
import com.bravelin.client.util.push.PushBindClientIDUtil;
import com.bravelin.client.util.push.PushNotificationManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

/**
 * 设置
 */
public class BravelinUserSettingActivity extends BaseActivity {
    
    /**
     * Help page address, built by appending a fixed path to the configured server base URL.
     */
    public static final String COMMON_PROBIEM_URL = ServerConfig.SERVER_URL + "/bravelin_help/index.html";
    private Context context;
    private ImageButton btn_right;
    private TextView tv_stting;
    private AlertDialog dialog = null;
    
    @Override
    public void initView() {
        setContentView(R.layout.activity_user_setting);
        // Kept for code that needs a Context, such as the background table-wipe thread and
        // onRegardingClick.
        context = this;
        btn_right = (ImageButton) findViewById(R.id.btn_right);
        tv_stting = (TextView) findViewById(R.id.tv_setting);
        // The v_view element in the shared layout is hidden on this screen.
        findViewById(R.id.v_view).setVisibility(View.GONE);
    }

    /**
     * 切换json格式日志输出并刷新显示
     */
    private static void onJsonLogToggleClick(TextView textView, View v) {
        RequestWrapper.toggleJsonLog();
        textView.setText("json格式输出log:" + (RequestWrapper.isJsonLogOpen() ? "开" : "关"));
    }

    @Override
    public void initData() {
        setTitle("设置");
        btn_right.setVisibility(View.GONE);
        // Runs after initView, because it writes into tv_stting, which initView looks up.
        getVersionNumber();
        
    }



    public void onExitClick(View v) {
        // "01" selects the dialog that warns the user is currently working. Confirming there stops
        // work first through updateWorkStatus, which dispatches the logout itself.
        if(UserInstance.getInstance().getUserInfo().getWorkStatus().equals("01") ) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("亲，您已处于工作状态，退出登录将无法继续工作，确定要退出吗？")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            updateWorkStatus();
                            deleteAllORMLiteData();
                        }
                    }).setCancelText("取消").setConfirmText("确定")
                    .setBlueTheme(true)
                    .show();
        }else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("确定要退出当前账号吗？")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // The loading dialog is closed again in logout() when the reply
                            // arrives with code 1.
                            loadingDialog.showDialog();
                            BraveLinApplication.Instance().dispatch(new LogoutSource(1, myHandler, new LogoutParamter()));
                            // Runs at the same time as the logout request, on its own thread, so
                            // the wipe does not wait for the server.
                            deleteAllORMLiteData();
                        }
                    }).setCancelText("取消").setConfirmText("确定")
                    .setBlueTheme(true).show();
        }
    }

    /**
     * Maps what codes to result handlers. The codes must match the first argument given to each
     * dispatched Source: LogoutSource uses 1 and CheckVersionSource uses 2.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    logout();
                    break;
                case 2:
                    initCheckVersionResult((CheckVersionResult) msg.obj);
                    break;
                case 3:
                    initStopWorkResult((WorkStatusUpdateResult) msg.obj);
                    break;
            }
        }
    };

    private void logout()
    {
        loadingDialog.closeDialog();
        // The mobile number is read before reset() so it can still be handed to the login screen
        // as the "mobile" extra. If there is no user info, an empty string is passed.
        String account = "";
        if (UserInstance.getInstance().getUserInfo() == null)
            account = "";
        else
        {
            account = UserInstance.getInstance().getUserInfo().getMobile();
        }
        PushNotificationManager.getInstance().forceCancelNotification();
        PushBindClientIDUtil.logoutPush();
        SharedPreferences spf = getSharedPreferences("REFRESH_INFO", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the refresh flag is stored before the login screen
        // starts.
        spf.edit().putBoolean("MainRefreshAll", true).commit();

        SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        UserInstance.getInstance().reset();
        // Putting null for a SharedPreferences key removes it, so the session, user id, mobile and
        // offline data entries are all cleared.
        sharedPreferences.edit().putString("SessionID", null).putString("UserID", null).putString("Mobile", null).putString("OfflineUserData", null).commit();
        // The static HTTP session fields are reset along with the stored ones, so later requests
        // do not carry the old session.
        HttpUtil.SESSION_ID = null;
        HttpUtil.USER_ID = "";
        ImGhomeIMClient.Instant().exit();
        // The main activity is closed before the login screen is started, and finish() closes this
        // screen too.
        BraveLinApplication.Instance().exitMainActivity();
        Intent intent = new Intent(BraveLinApplication.Instance(), LoginByPasswordActivity.class);
        intent.putExtra("mobile", account);
        startActivity(intent);
        finish();
    }

    /**
     * Handles the what-3 reply. On success it marks the user as stopped ("00") and continues to
     * logout. On failure it closes the loading dialog and shows the server's message, and no
     * logout is sent.
     */
    private void initStopWorkResult(WorkStatusUpdateResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            UserInstance.getInstance().getUserInfo().setWorkStatus("00");
            BraveLinApplication.Instance().dispatch(new LogoutSource(1, myHandler, new LogoutParamter()));
        } else {
            loadingDialog.closeDialog();
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * Reads this package's versionName through the PackageManager and shows it in tv_stting. If
     * the package is not found, only a stack trace is printed and the text stays unchanged.
     */
    public void getVersionNumber() {
        PackageManager pm = BraveLinApplication.Instance().getApplicationContext().getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(BraveLinApplication.Instance().getApplicationContext().getPackageName(), 0);
            tv_stting.setText("当前为最新版本" + pi.versionName);
            LogUtil.e(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止工作
     */
    private void updateWorkStatus() {
        // The last work status saved as JSON under "workStatusParam" is parsed. If nothing is
        // stored, the default "" is passed to the parser.
        WorkStatusParam workStatusParam_saved = GsonUtil.jsonToObj(SPUtils.getString(this,"workStatusParam","") , WorkStatusParam.class);
        WorkStatusParam workStatusParam = new WorkStatusParam();

        if (workStatusParam_saved != null) {
            List<WorkStatusParam.ResultsBean> results = workStatusParam_saved.getResults();
            // Every saved result and each of its stations is set to "00" in place, and the list is
            // sent as the new status. The changed copy is not written back to storage.
            if (results != null && results.size() > 0) {
                for (int i = 0; i < results.size(); i++) {
                    results.get(i).setWorkStatus("00");
                    if (results.get(i).getStationList() != null) {
                        for (RegisterAreaListResult.StationListBean bean : results.get(i).getStationList()) {
                            bean.setWorkStatusX("00");
                        }
                    }
                }
                workStatusParam.setResults(results);
                // Both onSucceed and onFailed dispatch logout, so a failed stop-work post does not
                // block leaving the account. Only success also updates the in-memory status to
                // "00".
                doPost("app/bravelin/user/workStatusUpdate.do", workStatusParam, true, WorkStatusResult.class, new NewHttpListener<WorkStatusResult>(WorkStatusResult.class) {
                    @Override
                    public void onSucceed(WorkStatusResult result) {
                        UserInstance.getInstance().getUserInfo().setWorkStatus("00");
                        BraveLinApplication.Instance().dispatch(new LogoutSource(1, myHandler, new LogoutParamter()));
                    }

                    @Override
                    public void onFailed(WorkStatusResult result) {
                        BraveLinApplication.Instance().dispatch(new LogoutSource(1, myHandler, new LogoutParamter()));
                    }
                });
                // The return keeps the fallback dispatch below from sending a second logout
                // request.
                return;
            }
        }
        // With no saved status, or an empty result list, logout is dispatched directly and no
        // stop-work post is sent.
        BraveLinApplication.Instance().dispatch(new LogoutSource(1, myHandler, new LogoutParamter()));
    }

    public void onVersionsClick(View v) {
        CheckVersionParamter paramter = new CheckVersionParamter();
        // The reply comes back on myHandler as what 2 and is handled by initCheckVersionResult.
        BraveLinApplication.Instance().dispatch(new CheckVersionSource(2, myHandler, paramter));
    }

    public void onUpdatePasswordClick(View v) {
        Intent intent = new Intent(this, AccountSecureActivity.class);
        startActivity(intent);
    }

    public void onRegardingClick(View v) {
        Intent intent = new Intent(context, AboutActivity.class);
        startActivity(intent);
    }

    private void copyDb() {
        File file = new File("/data/data/com.bravelin.client/databases/Ptm_data");
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File mFile = new File(filePath + "/ptm.db");
        if (file.exists()) {
            FileChannel src;
            FileChannel dst;
            try {
                dst = new FileOutputStream(mFile).getChannel();
                src = new FileInputStream(file).getChannel();

                src.transferTo(0, file.length(), dst);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    public void initCheckVersionResult(CheckVersionResult paramter) {
        // The reply arrives asynchronously, so if the screen is already closing, no toast or
        // update dialog is shown.
        if (isFinishing() || isDestroyed())
            return;
        if (paramter.getCode() == HttpCodes.SUCCESS) {
            showToast(getString(R.string.have_no_new_version));
        } else if(paramter.getCode() == 10003) {
            if (paramter.getResult() != null) {
                final String downloadURL = paramter.getResult().getVersionUrl();
                if(paramter.getResult().getUpdateType().equals("01")) {//一般更新
                    UpdateDialogFragment.newInstance(paramter.getResult().getDescreption(), paramter.getResult().getVersion(), false, new UpdateDialogFragment.UpdateListener() {
                        @Override
                        public void update() {
                            updateVersion(downloadURL);
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show(getSupportFragmentManager(), "UpdateDialogFragment");
                }else if(paramter.getResult().getUpdateType().equals("02")) {
                    // For "02" the dialog gets true as its third argument. Choosing update also
                    // finishes this screen right after the download service is started.
                    UpdateDialogFragment.newInstance(paramter.getResult().getDescreption(), paramter.getResult().getVersion(), true, new UpdateDialogFragment.UpdateListener() {
                        @Override
                        public void update() {
                            updateVersion(downloadURL);
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show(getSupportFragmentManager(), "UpdateDialogFragment");
                }
            }

        } else {
            // Any other code shows the server description together with its code.
            showToast(paramter.getDesc(),paramter.getCode());
        }

    }

    /**
     * Starts UpdateService with the app name and the APK URL as extras.
     */
    private void updateVersion(String apkURL) {

        Intent intent = new Intent((BravelinUserSettingActivity.this), UpdateService.class);
        intent.putExtra("app_name", getResources().getString(R.string.app_name));
        intent.putExtra("apkURL",apkURL);
        //Android 8.0 使用startForegroundService
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        }else {
            startService(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart here is paired with onPageEnd in onPause, and both use
        // the class name as the page key.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * 获取本地软件版本号
     */
    public static int packageCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // 当前版本的版本号
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Deletes every row of each table whose DAO class name is listed in Tables.mDaos. It does this
     * on a separate thread so the UI thread is not blocked by database work.
     */
    private void deleteAllORMLiteData() {
        new ShadowThread(new Runnable() {
            @Override
            public void run() {
                BaseDao baseDao = null;
                try {
                    for (int i = 0; i < Tables.mDaos.length; i++) {
                        // Each DAO is built by reflection through its (Context) constructor, so
                        // every class named in Tables.mDaos must have one.
                        baseDao = (BaseDao) Class.forName(Tables.mDaos[i]).getConstructor(Context.class).newInstance(context);
                        // A DeleteBuilder prepared with no where clause matches all rows. A single
                        // try wraps the loop, so the first exception stops any remaining tables
                        // from being cleared.
                        baseDao.getDao().delete(baseDao.getDeleteBuilder().prepare());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "\u200bcom.bravelin.client.ui.user.center.BravelinUserSettingActivity").start();
    }
}
