/*
 * Binds the app to the BLE door service and opens the nearest door for which a secret key is
 * stored locally. Call startLiFangSdk first; the service connection then supplies rfBleKey, which
 * every door operation checks. After that, scanBlueTooth installs the completion listener and
 * getScanResult polls the discovered devices. getScanResult opens the strongest device whose MAC
 * is in the stored "KEYSLIST" object, reports each outcome through LiFangForEmpty.openResult and
 * writes an open log. stopLiFangSdk frees the scan and unbinds the service.
 */
package com.bravelin.client.ui.door.sdktool;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import cn.com.reformer.rfBleService.BleDevContext;
import cn.com.reformer.rfBleService.BleService;
import cn.com.reformer.rfBleService.OnCompletedListener;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.ui.door.model.BlueToothResult;
import com.bravelin.client.util.LogUtil;

import java.util.ArrayList;

public class InitLiFangSdk {
    private static InitLiFangSdk liFangSdk;
    /**
     * DeivcID and GuarId are static and are set by openDoorForBuleTooth. The completion listener
     * installed in scanBlueTooth reads them, so its open log names the device that was last
     * opened.
     */
    private static String DeivcID;
    private static String GuarId;
    private BleService mService;
    /**
     * This is set by onServiceConnected and cleared on disconnect or by stopLiFangSdk. While it is
     * null, every door operation reports 1000 or does nothing.
     */
    private BleService.RfBleKey rfBleKey;
    private LiFangForEmpty liFang;
    /**
     * This is true only after a successful bindService. It lets stopLiFangSdk skip unbindService
     * when nothing was bound.
     */
    private boolean isStartLiFang = false;

    private Runnable runable;

    private final long SCAN_PERIOD = 1000;// 1秒
    /**
     * Lazily creates one shared instance on the first call, so the bound connection and key state
     * are shared by all callers.
     */
    public static InitLiFangSdk getInstance() {
        if (liFangSdk == null) {
            liFangSdk = new InitLiFangSdk();
        }
        return liFangSdk;
    }

    /**
     * 初始化sdk
     */
    public void startLiFangSdk(LiFangForEmpty liFang) {
        this.liFang = liFang;
        if (null == mServiceConnection) {
            return;
        }
        LogUtil.i("......................");
        // Below JELLY_BEAN_MR1 no binding is tried, and both stored statuses are written as false.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Intent intent = new Intent(BraveLinApplication.Instance().getApplicationContext(), BleService.class);
            boolean bind =
                    BraveLinApplication.Instance().getApplicationContext().
                            bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            // The bind result is persisted, so other code can read whether the SDK started.
            MySharePreferencesForBluetooth.setSDKInit(bind);
            isStartLiFang = bind;

            if (!bind) {
                MySharePreferencesForBluetooth.writeBuleToothStatus(false);
                MySharePreferencesForBluetooth.writeOnOffScreenStatus(false);
            }
        } else {
            MySharePreferencesForBluetooth.writeBuleToothStatus(false);
            MySharePreferencesForBluetooth.writeOnOffScreenStatus(false);
        }
    }
    public void stopLiFangSdk() {
        // Returning here keeps unbindService from being called with a connection that was never
        // bound, which Android rejects with an exception.
        if (null == mServiceConnection || !isStartLiFang) {
            return;
        }
        stopScanBlueTooth();
        BraveLinApplication.Instance().getApplicationContext().unbindService(mServiceConnection);
        isStartLiFang = false;
        // Android does not call onServiceDisconnected after an explicit unbind, so the key must be
        // cleared here.
        rfBleKey = null;
    }

    // 初始化蓝牙钥匙并监听开门结果
    public void scanBlueTooth() {
        // Does nothing until the service has connected and supplied rfBleKey.
        if (rfBleKey != null) {
            Log.i("Tag", "***********scan");
            rfBleKey.init(null);
            rfBleKey.setOnCompletedListener(new OnCompletedListener() {

                @Override
                public void OnCompleted(byte[] data, int result) {
                    if (liFang != null) {
                        liFang.openResult(result);
                        stopScanBlueTooth();
                    }
                    if(result==0){
                        AddBluetoothLogUtil.newInstance().addOpenLog("0",DeivcID,GuarId,"开门成功");
                    }else{
                        AddBluetoothLogUtil.newInstance().addOpenLog("1",DeivcID,GuarId,showReturnFailToast(result));
                    }
                }
            });
        }
    }

    // 关闭扫描
    private void stopScanBlueTooth() {
        if (rfBleKey != null) {
            rfBleKey.free();
            Log.i("Tag", "***********stop");
        }
    }

    // 获取结果扫描
    public void getScanResult() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a Looper
        // thread, and every poll runs there.
        final Handler mHandler = new Handler();
        LogUtil.i("******-getResult");
        if (rfBleKey != null) {
            LogUtil.i("******-getResult");
            // A one-element array acts as a mutable counter that the anonymous Runnable can
            // change.
            final int[] getnumber = {0};
            runable = new Runnable() {
                @Override
                public void run() {
                    // The count rises before the check. Poll 1 runs at once and polls 2 to 8
                    // follow 1000 ms apart; an 8th empty poll reports 1000.
                    getnumber[0]++;
                    LogUtil.i("******-getResult+" + getnumber[0]);
                    ArrayList<BleDevContext> deviceArray = rfBleKey.getDiscoveredDevices();
                    if (deviceArray != null && deviceArray.size() > 0) {
                        BleDevContext open = Bigfilter(deviceArray);
                        // If devices are seen but none has a stored key, polling ends here without
                        // calling openResult.
                        if (open != null) {
                            mHandler.removeCallbacks(runable);
                            // The MAC string is built from the chosen device, and the key, device
                            // id and guard id are all looked up by that same string.
                            openDoorForBuleTooth(BytesToString(open), openLockForList(BytesToString(open)),SelectDeivcId(BytesToString(open)),SelectGuardId(BytesToString(open)));
                        } else {
                            mHandler.removeCallbacks(runable);
                        }
                    } else {
                        if (getnumber[0] < 8) {
                            mHandler.postDelayed(runable, 1000);
                        } else {
                            //超8S 超时
                            if (liFang != null) {
                                liFang.openResult(1000);
                            }
                            mHandler.removeCallbacks(runable);
                        }
                    }

                }
            };
            // Runs the first poll at once on the calling thread; later polls are posted through
            // mHandler.
            runable.run();
        } else {
            // The service is not connected, so 1000 is reported at once.
            if (liFang != null) {
                 liFang.openResult(1000);
            }
        }
    }

    // 在本地有密钥的设备中选出信号最强的一个
    private BleDevContext Bigfilter(ArrayList<BleDevContext> deviceArry) {
        // Keeps only the devices whose MAC has a stored secret key.
        ArrayList<BleDevContext> list = new ArrayList<BleDevContext>();
        for (int i = 0; i < deviceArry.size(); i++) {
            String s = BytesToString(deviceArry.get(i));
            if (openLockForList(s) != null) {
                list.add(deviceArry.get(i));
            }
        }
        if (list.size() < 1) {
            return null;
        }
        BleDevContext locks = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            // The smaller absolute RSSI, which is closer to zero, counts as stronger. For example,
            // -48 beats -70, and on a tie the earlier device stays.
            int msfs = Math.abs(list.get(i).rssi);
            int msfs2 = Math.abs(locks.rssi);
            if (msfs < msfs2) {
                locks = list.get(i);
            }
        }
        return locks;
    }

    public void openDoorForBuleTooth(String mac, String opneKey,String deviceId,String guardId) {
        if (rfBleKey != null) {
            try {
                // A non-zero ret is reported at once. A zero ret leaves the final result to the
                // listener installed by scanBlueTooth.
                int ret = rfBleKey.openDoor(stringToBytes(mac), 30, opneKey);
                DeivcID=deviceId;
                GuarId=guardId;
                if (liFang != null && ret != 0) {
                    liFang.openResult(ret);
                }
                // A failure is logged only when both ids are non-empty. showFailToast gives a null
                // message for codes outside 1 to 3.
                if((!TextUtils.isEmpty(deviceId))&&(!TextUtils.isEmpty(guardId))&&(ret!=0)){
                    AddBluetoothLogUtil.newInstance().addOpenLog("1",deviceId,guardId,showFailToast(ret));
                    stopScanBlueTooth();
                }
            } catch (Exception e) {
                // Any exception from openDoor is reported as 1000.
                if (liFang != null) {
                    liFang.openResult(1000);
                    stopScanBlueTooth();
                }

            }
        } else {
            if (liFang != null) {
                liFang.openResult(1000);
                stopScanBlueTooth();
            }
        }
    }

    /**
     * Parses exactly 18 hex characters into 9 bytes; any other length returns null. Values above
     * 127 are wrapped to signed bytes: "C8" = 200 becomes 200 - 256 = -56, while "07" stays 7. A
     * non-hex pair throws NumberFormatException.
     */
    public byte[] stringToBytes(String data) {
        byte[] bytes;
        Log.i("LF_bluetooth", "stringToBytes:" + data);
        if (data.length() != 18) return null;
        int len = data.length() / 2;
        bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            String tempS = data.substring(i * 2, i * 2 + 2);
            if (Integer.valueOf(tempS, 16) > 127) {
                bytes[i] = (byte) (Integer.valueOf(tempS, 16) - 255 - 1);
            } else {
                bytes[i] = Byte.valueOf(tempS, 16);
            }
        }
        return bytes;
    }

    /**
     * Turns the first 9 MAC bytes into the uppercase form that stringToBytes reads. For a negative
     * byte, toHexString sign-extends, so -56 gives "ffffffc8", which is cut to "c8". The byte 7
     * gives "7", padded to "07". exChange then makes the result "C8…07".
     */
    public String BytesToString(BleDevContext data) {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append(bytePadLeft(Integer.toHexString(data.mac[0]), 2));
        strBuffer.append(bytePadLeft(Integer.toHexString(data.mac[1]), 2));
        strBuffer.append(bytePadLeft(Integer.toHexString(data.mac[2]), 2));
        strBuffer.append(bytePadLeft(Integer.toHexString(data.mac[3]), 2));
        strBuffer.append(bytePadLeft(Integer.toHexString(data.mac[4]), 2));
        strBuffer.append(bytePadLeft(Integer.toHexString(data.mac[5]), 2));
        strBuffer.append(bytePadLeft(Integer.toHexString(data.mac[6]), 2));
        strBuffer.append(bytePadLeft(Integer.toHexString(data.mac[7]), 2));
        strBuffer.append(bytePadLeft(Integer.toHexString(data.mac[8]), 2));
        return exChange(strBuffer.toString());
    }

    /**
     * Keeps only the last two characters, then left-pads with zeros to len. Padding happens only
     * when len is 0 to 16 and longer than src: "7" with len 2 gives "07".
     */
    public String bytePadLeft(String src, int len) {
        if (src.length() > 2) {
            src = src.substring(src.length() - 2);
        }
        if (len > src.length() && len <= 16 && len >= 0) {
            String format = "0000000000000000";
            return format.substring(0, len - src.length()) + src;
        } else {
            return src;
        }
    }
    /**
     * Returns the secret key of the last stored entry whose MAC equals mac, or null if none
     * matches. A missing stored "KEYSLIST" object, result or key list gives null.
     */
    public String openLockForList( String mac) {
        String kry = null;

        BlueToothResult opens = (BlueToothResult) MySharePreferencesForBluetooth.readObject("KEYSLIST");
        if (opens == null || opens.getResult() == null || opens.getResult().getKeys() == null) {
            return null;
        }

            for (int i = 0; i < opens.getResult().getKeys().size(); i++) {
                if ((opens.getResult().getKeys()!= null) && opens.getResult().getKeys().get(i).getBlueToothDeviceVo() != null) {
                    if (mac.equals(opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getMacAddress())) {
                        kry = opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getSecretKey();
                    }
                }
            }

        return kry;
    }

    /**
     * Uses the same MAC lookup as openLockForList; the guard id of the last matching entry wins.
     */
    public String SelectGuardId( String mac) {
        String kry = null;
        BlueToothResult opens = (BlueToothResult) MySharePreferencesForBluetooth.readObject("KEYSLIST");

            for (int i = 0; i < opens.getResult().getKeys().size(); i++) {
                if ((opens.getResult().getKeys()!= null) && opens.getResult().getKeys().get(i).getBlueToothDeviceVo() != null) {
                    if (mac.equals(opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getMacAddress())) {
                        kry = opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getGuardId();
                    }
                }
            }

        return kry;
    }

    /**
     * The device id is concatenated with "" so it can be returned as a String; the last matching
     * entry wins.
     */
    public String SelectDeivcId( String mac) {
        String kry = null;
        BlueToothResult opens = (BlueToothResult) MySharePreferencesForBluetooth.readObject("KEYSLIST");

            for (int i = 0; i < opens.getResult().getKeys().size(); i++) {
                if ((opens.getResult().getKeys()!= null) && opens.getResult().getKeys().get(i).getBlueToothDeviceVo() != null) {
                    if (mac.equals(opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getMacAddress())) {
                        kry = opens.getResult().getKeys().get(i).getBlueToothDeviceVo().getDeviceId()+"";
                    }
                }
            }

        return kry;
    }

    /**
     * Uppercases each lowercase character in place and leaves digits and other characters
     * unchanged, so "0a1b" becomes "0A1B".
     */
    public String exChange(String str) {
        StringBuffer stbMac = new StringBuffer();
        StringBuilder sb = new StringBuilder(str);// 构造一个StringBuilder对象
        char ch;

        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                ch = str.charAt(i);
                if (Character.isLowerCase(ch)) {
                    stbMac.append(Character.toUpperCase(ch));
                    sb.replace(i, i + 1, stbMac.toString());
                    stbMac.setLength(0);
                }
            }
        }
        return sb.toString();
    }
    /**
     * Maps openDoor return codes 1 to 3 to log messages; any other code maps to null.
     */
    private String showFailToast(int ret) {
        String device;
        if (ret == 1) {
            device = "未初始化或者传参错误";
        } else if (ret == 2) {
            device = "正在开门中";
        } else if (ret == 3) {
            device = "蓝牙设备对象过期";
        } else {
            device = null;
        }
        return device;
    }
    /**
     * Maps completion result codes 1 to 4 to log messages; any other code maps to null.
     */
    private String showReturnFailToast(int ret) {
        String device;
        if (ret == 1) {
            device = "开门失败，设备端应答开门密码错误";
        } else if (ret == 2) {
            device = "开门失败，蓝牙异常断开或连接失败";
        } else if (ret == 3) {
            device = "开门失败，重试次数限制或超时结束";
        } else if (ret == 4) {
            device = "失败，未知数据异常";
        } else {
            device = null;
        }
        return device;
    }
    /**
     * openResult receives openDoor return codes, completion results, or 1000 when the service is
     * not connected, polling times out or openDoor throws.
     */
    public interface LiFangForEmpty {
        void openResult(int i);
    }

    private ServiceConnection mServiceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to BleService.LocalBinder, which requires BleService to run in
            // this process. The key object then becomes available to the scan and open methods.
            mService = ((BleService.LocalBinder)iBinder).getService();
            rfBleKey = mService.getRfBleKey();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // rfBleKey is cleared here, so later calls report 1000 until the service reconnects.
            mService = null;
            rfBleKey = null;
        }
    };
}
