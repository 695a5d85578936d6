/*
 * Launches a separately installed host app's login screen for the calling app, after checking that
 * the host is installed and newer than the version the SDK requires. Callers take the shared
 * instance, pass an Activity to init, set the app id, data type and optional listener, then call
 * sendRequest. Each setter returns the instance, so the calls can be chained. The launch Intent
 * carries the app id, a service class name, this process's name and the data type.
 */
package com.service.ghomeloginsdklibrary;

import app.login.sdk.SdkConstants;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class GhomeLoginSDK implements GhomeLoginBaseInterface {

    /**
     * Shared instance, created lazily by Instances.
     */
    public static GhomeLoginSDK ghomeLoginSDK = null;

    public GhomeLoginInterface autorizeLister;

    public Activity contexts;

    public String appid;

    public String dataType;

    public static GhomeLoginSDK Instances() {
        if (ghomeLoginSDK == null) {
            ghomeLoginSDK = new GhomeLoginSDK();
        }
        return ghomeLoginSDK;
    }


    /**
     * Gathers the names of all installed packages from PackageManager and returns whether the
     * given name is among them.
     */
    private boolean checkApkExist(String packageName) {
        PackageManager packageManager = contexts.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                String versionName = pinfo.get(i).versionName;
                pName.add(pn);
            }
        }

        return pName.contains(packageName);
    }

    /**
     * Returns true only when an installed package with this name has a version strictly greater
     * than SdkConstants.sdkVersion; an equal version returns false.
     */
    private boolean checkApkVersionName(String packageName) {
        PackageManager packageManager = contexts.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packages = pinfo.get(i).packageName;
                if (!TextUtils.equals(packageName, packages)) {
                    continue;
                }
                if (compareVersions(pinfo.get(i).versionName, SdkConstants.sdkVersion)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 判断宿主版本号是否大于sdk要求的版本号
    private boolean compareVersions(String hostVersions, String sdkVersion) {
        // An empty string on either side counts as not newer. A part that is not a plain integer
        // makes Integer.parseInt throw NumberFormatException out of this method.
        if (TextUtils.equals(hostVersions, "") || TextUtils.equals(sdkVersion, "")) {
            return false;
        }
        // Both strings are split on dots and their numeric parts compared left to right, so the
        // first differing part decides. Equal-length versions with all parts equal give false.
        String[] hostVersionsList = hostVersions.split("\\.");
        String[] sdkVersionList = sdkVersion.split("\\.");
        if (hostVersionsList.length == sdkVersionList.length) {
            for (int i = 0; i < hostVersionsList.length; i++) {
                if (Integer.parseInt(hostVersionsList[i]) > Integer.parseInt(sdkVersionList[i])) {
                    return true;
                } else if (Integer.parseInt(hostVersionsList[i]) < Integer.parseInt(sdkVersionList[i])) {
                    return false;
                }
            }
        } else if (hostVersionsList.length > sdkVersionList.length) {
            // When the host has extra parts and the shared prefix is equal, any nonzero extra part
            // gives true: host 1.2.3 against sdk 1.2 is true, while 1.2.0 is false. A one-part sdk
            // version skips that check, so 2.1 against 2 gives false.
            for (int i = 0; i < sdkVersionList.length; i++) {
                if (Integer.parseInt(hostVersionsList[i]) > Integer.parseInt(sdkVersionList[i])) {
                    return true;
                } else if (Integer.parseInt(hostVersionsList[i]) < Integer.parseInt(sdkVersionList[i])) {
                    return false;
                } else if (Integer.parseInt(hostVersionsList[i]) == Integer.parseInt(sdkVersionList[i])) {
                    if (sdkVersionList.length != 1&&i==sdkVersionList.length-1) {
                        for (int j = i + 1; j < hostVersionsList.length; j++) {
                            if (Integer.parseInt(hostVersionsList[j])!= 0) {
                                return true;
                            } else {
                                if(j==hostVersionsList.length-1){
                                    return false;
                                }
                            }
                        }
                        return true;
                    }
                    continue;
                }
            }
        } else {
            // When the host has fewer parts and the shared prefix is equal, the result is false,
            // for example 1.2 against 1.2.1 or 1 against 1.5.
            for (int i = 0; i < hostVersionsList.length; i++) {
                if (Integer.parseInt(hostVersionsList[i]) > Integer.parseInt(sdkVersionList[i])) {
                    return true;
                } else if (Integer.parseInt(hostVersionsList[i]) < Integer.parseInt(sdkVersionList[i])) {
                    return false;
                } else if (Integer.parseInt(hostVersionsList[i]) == Integer.parseInt(sdkVersionList[i])) {
                    if (hostVersionsList.length != 1&&i==hostVersionsList.length-1) {
                        return false;
                    }
                    continue;
                }
            }

        }

        return false;
    }

    /**
     * Finds this app's process name by matching its pid among the running processes; returns an
     * empty string if no entry matches.
     */
    private String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历所有运行中的进程
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid)//得到当前应用
                return info.processName;//返回进程名
        }
        return "";
    }

    /**
     * Returns true only when the login Activity was started. A missing host app, or a version that
     * is not newer, shows a long toast and returns false.
     */
    private boolean openPackage() {

        if (!checkApkExist(SdkConstants.hostAppPackage)) {
            //未安装应用
            ShadowToast.show(Toast.makeText(contexts, SdkConstants.installPromptText, Toast.LENGTH_LONG));
        } else {
            //已安装应用 并判断版本号
            if (checkApkVersionName(SdkConstants.hostAppPackage)) {

                try{
                    Intent intent=new Intent();
                    //登录页面组件
                    ComponentName cn=new ComponentName(SdkConstants.hostAppPackage,SdkConstants.loginActivityClassName );

                    // The request details travel as the Intent's data: this model is turned into a
                    // string by GhomeLoginGsonUtil.objToString and parsed as a Uri, and the Intent
                    // explicitly targets the host's login component.
                    GhomeLoginIntentDataModel customer = new GhomeLoginIntentDataModel();
                    customer.setAppId(appid);
                    customer.setServicePath(SdkConstants.messengerServerClassName);
                    // The package name sent is this process's name from getAppProcessName, or
                    // empty if no process matched.
                    customer.setPackageName(getAppProcessName(contexts));
                    customer.setDataTyep(dataType);

                    intent.setData(Uri.parse(GhomeLoginGsonUtil.objToString(customer)));
                    intent.setComponent(cn);
                    if (null != contexts) {
                        contexts.startActivity(intent);
                    } else {
                        return false;
                    }
                }catch (Exception ex){
                    return false;
                }
                return true;
            } else {
                //更新版本号
                ShadowToast.show(Toast.makeText(contexts, SdkConstants.updatePromptText, Toast.LENGTH_LONG));
            }
        }
        return false;
    }

    public GhomeLoginInterface getAutorizeLister() {
        return autorizeLister;
    }

    /**
     * Must be called before sendRequest, because the stored Activity is used for package queries,
     * toasts and startActivity.
     */
    @Override
    public GhomeLoginBaseInterface init(Activity contexts) {

        this.contexts = contexts;
        return this;
    }

    /**
     * The boolean from openPackage is not returned, so callers get no launch result from this
     * method.
     */
    @Override
    public void sendRequest() {
        //判断app是否已安装
        openPackage();
    }

    @Override
    public GhomeLoginBaseInterface sendRequestListener(GhomeLoginInterface loginInterface) {
        this.autorizeLister = loginInterface;
        return this;
    }

    @Override
    public GhomeLoginBaseInterface setAppId(String appId) {
        this.appid = appId;
        return this;
    }

    @Override
    public GhomeLoginBaseInterface setType(String type) {
        this.dataType=type;
        return this;
    }
}
