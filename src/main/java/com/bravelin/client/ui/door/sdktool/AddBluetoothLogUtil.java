/*
 * Sends a door-open log entry to the server. addOpenLog combines the caller's status, device id,
 * address and message with the signed-in user's name and mobile, the static PROJECT_NAME, and app,
 * OS and model details from initDeviceInfo. It then dispatches the entry with tag 3, and the
 * response reaches handler, which passes it to initBase. newInstance creates one shared instance
 * on first call and returns it afterwards.
 */
package com.bravelin.client.ui.door.sdktool;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.door.model.AddBluetoothOpenLogParamter;
import com.bravelin.client.ui.patrolrecord.model.PatrolRecordResult;

public class AddBluetoothLogUtil {
    private static AddBluetoothLogUtil addBluetoothLogUtil;

    /**
     * Public and static; whatever it holds when addOpenLog runs is sent as the house name.
     */
    public static String PROJECT_NAME = "";


    public static AddBluetoothLogUtil newInstance() {
        if (addBluetoothLogUtil == null) {
            addBluetoothLogUtil = new AddBluetoothLogUtil();
        }
        return addBluetoothLogUtil;
    }

    public void addOpenLog(String status, String deviceId, String macAddrss, String message) {
        String[] deviceInfo = initDeviceInfo();
        // When no user is signed in, nothing is sent.
        if (UserInstance.getInstance().getUserInfo() == null)
            return;
        AddBluetoothOpenLogParamter addBluetoothOpenLogParamter = new AddBluetoothOpenLogParamter();
        addBluetoothOpenLogParamter.setDeviceId(deviceId);
        addBluetoothOpenLogParamter.setStatus(status);
        // The MAC address parameter is stored in the entrance guard id field.
        addBluetoothOpenLogParamter.setEntranceGuardId(macAddrss);
        addBluetoothOpenLogParamter.setMessage(message);
        addBluetoothOpenLogParamter.setType("05");

        addBluetoothOpenLogParamter.setName(UserInstance.getInstance().getUserInfo().getName());
        addBluetoothOpenLogParamter.setPhone(UserInstance.getInstance().getUserInfo().getMobile());
        addBluetoothOpenLogParamter.setSysType("0");
        addBluetoothOpenLogParamter.setHouseName(PROJECT_NAME);

        // initDeviceInfo always returns three slots, so this branch runs, but the slots can be
        // null if the package lookup failed.
        if (deviceInfo != null && deviceInfo.length == 3) {
            addBluetoothOpenLogParamter.setPhoneModel(deviceInfo[2]);
            addBluetoothOpenLogParamter.setSystemVersion(deviceInfo[1]);
            addBluetoothOpenLogParamter.setAppVersion(deviceInfo[0]);
        }

        // Tag 3 comes back as msg.what and is matched in handler; the response is parsed as
        // PatrolRecordResult.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(3, handler, addBluetoothOpenLogParamter, PatrolRecordResult.class));
    }

    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                initBase((BaseResultModel) msg.obj);
            }
        }

        ;
    };

    private void initBase(BaseResultModel bResult) {

    }

    /**
     * 获取机器的信息
     */
    protected static String[] initDeviceInfo() {
        // Slot order is 0 app version name, 1 OS release, 2 device model, and addOpenLog reads
        // them in that order.
        String[] strinfo = new String[3];
        PackageManager manager = BraveLinApplication.Instance().getApplicationContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(BraveLinApplication.Instance().getApplicationContext().getPackageName(), 0);
            strinfo[0] = info.versionName;
            strinfo[1] = Build.VERSION.RELEASE;
            strinfo[2] = Build.MODEL;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strinfo;
    }
}
