/*
 * Drives the Lope lock SDK through its listener callbacks, opening a detected lock with the key,
 * version and ids stored for its MAC in "KEYSLIST". createLope creates and initializes the API,
 * and the init result is persisted through onInitSuccess or onInitFail. After scanLock, a single
 * detected lock is opened directly; from a batch, the one with the strongest RSSI is opened.
 * openLock saves deviceId and greadId in static fields, so onOpenSuccess and onOpenFailed can
 * notify LopeForEmpty, write an open log and, on success, stop scanning.
 */
package com.bravelin.client.ui.door.sdktool;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bravelin.client.ui.door.model.BlueToothResult;
import com.bravelin.client.util.LogUtil;
import com.lope.smartlife.frame.model.Access;
import com.lope.smartlife.frame.model.Lock;
import com.lope.smartlife.sdk.ILopeStateListener;
import com.lope.smartlife.sdk.LopeAPI;

import java.util.List;

public class InitLopeSdk implements ILopeStateListener {
    private static InitLopeSdk initLopeSdk;

    private LopeForEmpty lopeForEmpty;
    /**
     * These static fields are set by openLock and read by the open callbacks to log against the
     * lock that was last opened.
     */
    private static String deviceId;
    private static String greadId;

    /**
     * Lazily creates one shared instance, which is also the listener registered with LopeAPI.
     */
    public static InitLopeSdk getInstance() {
        if (initLopeSdk == null) {
            initLopeSdk = new InitLopeSdk();
        }
        return initLopeSdk;
    }

    public void createLope(Context context, LopeForEmpty lopeForEmpty) {
        this.lopeForEmpty = lopeForEmpty;
        // Below JELLY_BEAN_MR1 the API is neither created nor initialized; only a log line is
        // written.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            LopeAPI.create(context, true);
            // The listener is registered before init, so onInitSuccess or onInitFail reaches this
            // instance.
            LopeAPI.get().setListener(this);
            initLope("YOUR_LOPE_APP_KEY");
        }else {
            LogUtil.d("该设备不支持诺普顿蓝牙开门");
        }
    }

    /**
     * 用appKey初始化SDK
     */
    public static void initLope(String appKey) {
        LopeAPI.get().init(appKey);
    }

    /**
     * 开始扫描门禁，扫描出错时忽略
     * scanningTime 扫描时间
     */
    public void scanLock(int scanningTime, boolean filter) {
        // Exceptions from startScan are swallowed, so a start failure gives no callback from here;
        // onScanFail handles failures the SDK reports.
        try {
            LopeAPI.get().startScan(scanningTime, filter);
        }catch (Exception e){
            return;
        }
    }

    /**
     * 停止扫描
     */
    public void stopScanLock() {
        LopeAPI.get().stopScan();
    }

    /**
     * 接口传参：
     * mac = 门禁mac
     * secretKey= 门禁密码
     * version=门禁版本号
     */
    public void openLock(String mac, String secretKey, int version,String deviceId, String greadId ) {
        // The ids are stored before the SDK call, so the later success or failure callback logs
        // against this lock.
        InitLopeSdk.deviceId=deviceId;
        InitLopeSdk.greadId=greadId;
        LopeAPI.get().openLock(mac, secretKey, version);
    }

    /**
     * 开门时通过mac,本地查找到密码
     */
    public String openLockForList(String mac) {
        // Returns the secret key of the last matching stored entry, or null.
        String lopeKey = null;
        BlueToothResult opens = (BlueToothResult) MySharePreferencesForBluetooth.readObject("KEYSLIST");

        // The null checks sit in the loop condition, so a missing stored object, result or key
        // list ends the loop and null is returned.
        for (int i = 0; opens != null && opens.getResult() != null && opens.getResult().getKeys() != null && i < opens.getResult().getKeys().size(); i++) {
            if (opens.getResult() != null && opens.getResult().getKeys() != null) {
                if (opens.getResult().getKeys().get(i).getBlueToothDeviceVo() != null) {
                    if (mac.equals(opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getMacAddress())) {
                        lopeKey = opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getSecretKey();
                    }
                }
            }
        }
        return lopeKey;
    }

    /**
     * Returns the parsed version of the last matching entry, or 0 when no entry matches. A
     * non-numeric stored version makes Integer.parseInt throw NumberFormatException.
     */
    public int getOpenLockVersion(String mac) {
        int version = 0;

        BlueToothResult opens = (BlueToothResult) MySharePreferencesForBluetooth.readObject("KEYSLIST");

        for (int i = 0; opens != null && opens.getResult() != null && opens.getResult().getKeys() != null && i < opens.getResult().getKeys().size(); i++) {
            if (opens.getResult() != null && opens.getResult().getKeys() != null) {
                if (opens.getResult().getKeys().get(i).getBlueToothDeviceVo() != null) {
                    if (mac.equals(opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getMacAddress())) {
                        version = Integer.parseInt(opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getVersion());
                    }
                }
            }
        }
        return version;
    }

    @Override
    public void onScanning() {
        Log.i("TAG","-------------------onScanning");
    }

    @Override
    public void onScanFail(int code) {
        Log.i("TAG","-------------------onScanFail");
        if(lopeForEmpty!=null){
            // A scan failure is reported to the caller as a failed open.
            lopeForEmpty.openFiled();
        }
    }

    @Override
    public void onScanDetectedImmediately(Lock lock) {
        // The stored key, version and ids are looked up by the lock's MAC. A MAC with no stored
        // entry passes a null key and version 0.
        openLock(lock.getMac(), openLockForList(lock.getMac()),getOpenLockVersion(lock.getMac()),selectDeivcId(lock.getMac()),SelectGuardId(lock.getMac()));
    }

    @Override
    public void onScanDetectedTogether(List<Lock> list) {
        // A null or empty batch is ignored and opens nothing.
        if (list == null) {
            return;
        }
        if (list.size() < 1) {
            return;
        }
        Lock lock = Bigfilter(list);
        openLock(lock.getMac(), openLockForList(lock.getMac()),getOpenLockVersion(lock.getMac()),selectDeivcId(lock.getMac()),SelectGuardId(lock.getMac()));
    }

    private Lock Bigfilter(List<Lock> lockArry) {
        // Starts from the first lock and keeps the one whose absolute RSSI is smallest. For -60,
        // -45, -45 the lock at index 1 wins, because a tie keeps the earlier lock.
        Lock locks = lockArry.get(0);
        for (int i = 1; i < lockArry.size(); i++) {
            int msfs = Math.abs(lockArry.get(i).getRssi());
            int msfs2 = Math.abs(locks.getRssi());
            if (msfs < msfs2) {
                locks = lockArry.get(i);
            }
        }
        return locks;
    }

    @Override
    public void onConnected() {
        Log.i("TAG","-------------------onConnected");
    }

    @Override
    public void onDisconnected() {
        Log.i("TAG","-------------------onDisconnected");
    }

    @Override
    public void onOpenSuccess() {
        // Scanning is stopped first; the caller is then notified, and the open is logged as "0"
        // only when both ids are non-empty.
        stopScanLock();
        if(lopeForEmpty!=null){
            lopeForEmpty.openSusses();
        }
        if((!TextUtils.isEmpty(deviceId))&&(!TextUtils.isEmpty(greadId))){
            AddBluetoothLogUtil.newInstance().addOpenLog("0",deviceId,greadId,"开门成功");
        }
    }

    @Override
    public void onOpenFailed(int code) {
        Log.i("TAG","-------------------onOpenFailed");
        if(lopeForEmpty!=null){
            lopeForEmpty.openFiled();
        }
        if((!TextUtils.isEmpty(deviceId))&&(!TextUtils.isEmpty(greadId))){
            // The failure message comes from showFailToast and is null for codes outside 1 to 5.
            AddBluetoothLogUtil.newInstance().addOpenLog("1",deviceId,greadId,showFailToast(code));
        }
    }

    @Override
    public void onInitSuccess() {
        // The init result is persisted as the SDK-started flag.
        MySharePreferencesForBluetooth.setSDKInit(true);
        Log.i("TAG","-------------------onInitSuccess");
    }

    @Override
    public void onInitFail() {
        MySharePreferencesForBluetooth.setSDKInit(false);
        Log.i("TAG","-------------------onInitFail");
    }

    @Override
    public void onSetLockSetSuccess() {
        Log.i("TAG","-------------------onSetLockSetSuccess");
    }

    @Override
    public void onSetLockSetFail() {
        Log.i("TAG","-------------------onSetLockSetFail");
    }

    @Override
    public void onTagAccessNotify(List<Access> list) {
    }
    public interface LopeForEmpty {
        void openSusses();
        void openFiled();
    }
    /**
     * Returns true as soon as any stored key has a device entry. An empty or null key list gives
     * false, and any exception, including a missing stored object, also gives false.
     */
    public static boolean checkBluePermission() {
        try {
            boolean key = false;
            BlueToothResult opens = (BlueToothResult) MySharePreferencesForBluetooth.readObject("KEYSLIST");

            List<BlueToothResult.VistorNewKeys> keys = opens.getResult().getKeys();
            if (keys != null) {
                for (int i = 0; i < keys.size(); i++) {
                    if (keys.get(i).getBlueToothDeviceVo() == null) {
                        key = false;
                    } else {
                        key = true;
                        break;
                    }
                }
                return key;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static String SelectGuardId( String mac) {
        String kry = null;
        BlueToothResult opens = (BlueToothResult) MySharePreferencesForBluetooth.readObject("KEYSLIST");

            // Returns the guard id of the last matching entry. A missing stored object, result or
            // key list gives null.
            for (int i = 0; opens != null && opens.getResult() != null && opens.getResult().getKeys() != null && i < opens.getResult().getKeys().size(); i++) {
                if ((opens.getResult().getKeys()!= null) && opens.getResult().getKeys().get(i).getBlueToothDeviceVo() != null) {
                    if (mac.equals(opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getMacAddress())) {
                        kry = opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getGuardId();
                    }
                }
            }

        return kry;
    }

    public static String selectDeivcId( String mac) {
        String kry = null;
        BlueToothResult opens = (BlueToothResult) MySharePreferencesForBluetooth.readObject("KEYSLIST");

        for (int i = 0; opens != null && opens.getResult() != null && opens.getResult().getKeys() != null && i < opens.getResult().getKeys().size(); i++) {
            if ((opens.getResult().getKeys()!= null) && opens.getResult().getKeys().get(i).getBlueToothDeviceVo() != null) {
                if (mac.equals(opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getMacAddress())) {
                    kry = opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getDeviceId()+"";
                }
            }
        }

        return kry;
    }
    /**
     * Maps Lope open-failure codes 1 to 5 to log messages; any other code maps to null.
     */
    private String showFailToast(int ret) {
        String device;
        if (ret == 1) {
            device = "失败";
        } else if (ret == 2) {
            device = "密钥错误";
        } else if (ret == 3) {
            device = "无授权";
        } else if (ret == 4) {
            device = "获取门禁信息失败";
        } else if (ret == 5) {
            device = "超时";
        } else {
            device = null;
        }
        return device;
    }



}
