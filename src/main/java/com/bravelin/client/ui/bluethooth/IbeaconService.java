/*
 * Bound service that runs a short BLE scan and reports to a listener. onBind reads the scan time,
 * major_minor key and adapter state, then starts IbeaconRunnable on a worker thread; it checks BLE
 * support and either starts scanning with a 10086 deadline or arms 10010 to wait for the
 * adapter-on EventBus event. Scan callbacks parse each record with IBeaconClass.fromScanData and
 * keep only beacons whose major and minor match the key. Each scan window posts DATA_COMPLETE,
 * which restarts scanning until three windows with data have passed and then reports "01" with the
 * averaged RSSI; the 10086 deadline reports success or "02" if it comes first. Every report
 * mutates and passes the same responseResult object.
 */
package com.bravelin.client.ui.bluethooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.didiglobal.booster.instrument.ShadowThread;
import com.bravelin.client.ui.bluethooth.IBeaconClass.iBeacon;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IbeaconService extends Service {
    private static final String TAG = "MyBluetooth";
    /**
     * Default of 10 s; onBind replaces it with the "time" extra times 1000.
     */
    private static long SCAN_PERIOD = 10 * 1000;
    /**
     * Delay for both the 10086 deadline and the 10010 timeout.
     */
    private static long OVER_PERIOD = 3 * 1000;

    private IbeaconBinder binder = new IbeaconBinder();

    private BluetoothAdapter mBluetoothAdapter;
    private boolean mScanning;
    /**
     * Created in onBind; written from scan callbacks and read in getRssi, both under a lock on the
     * list itself.
     */
    ArrayList<IBeaconClass.iBeacon> mLeDevices;
    /**
     * Counts DATA_COMPLETE windows that had data; success is reported once it exceeds 2, that is,
     * on the third.
     */
    private int count = 0;
    /**
     * Compared with the "major_minor" string built in addDevice, for example major 1 and minor 7
     * give "1_7".
     */
    private String major_minor;
    private boolean isenable = false;
    public static final String IBEACON_SERVICE = "IBEACON_SERVICE";
    ResponseResult responseResult = new ResponseResult();

    // 回调接口把rssi值暴露出去
    public interface getRssiListenner {
        void getRssi(ResponseResult responseResult);
    }

    /**
     * Set by BlueThoothRssiUtil after binding; while it is null, toInputFail and toInputSuc do
     * nothing.
     */
    private getRssiListenner listenner;

    public class IbeaconBinder extends Binder {
        public IbeaconService getService() {
            return IbeaconService.this;
        }
    }

    /**
     * 程序主方法
     */
    class IbeaconRunnable implements Runnable {
        /**
         * Obtained when the runnable is built in onBind; each failure path sends it once and
         * returns.
         */
        Message message = handler.obtainMessage();

        public void run() {
            try {

                // 设备不支持蓝牙4.0
                if (!getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_BLUETOOTH_LE)) {
                    message.what = 1;
                    handler.sendMessage(message);
                    return;
                }

                // Android平台4.3之前不提供蓝牙BLE API
                if (!(Build.VERSION.SDK_INT >= 18)) {
                    message.what = 1;
                    handler.sendMessage(message);
                    return;
                }

                // 获取安卓手机的BlutoothAdapter对象
                final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                mBluetoothAdapter = bluetoothManager.getAdapter();

                // When Bluetooth was already on, scanning starts now. Otherwise 10010 reports "03"
                // if no adapter-on event cancels it within OVER_PERIOD.
                if (isenable) {
                    scanLeDevice(true);
                    myHandler.sendEmptyMessageDelayed(10086, OVER_PERIOD);
                } else {
                    myHandler.sendEmptyMessageDelayed(10010, OVER_PERIOD);
                }
            } catch (Exception e) {
                // Any exception here, such as a null manager or adapter, is turned into DATA_FAIL.
                e.printStackTrace();
                message.what = 1;
                handler.sendMessage(message);
            }

        }

    }

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On 10086 the session succeeds if any matching beacon arrived and reports "02"
            // otherwise. The listener receives one callback for this result.
            if (msg.what == 10086) {
                if (mLeDevices != null && mLeDevices.size() > 0) {
                    toInputSuc();
                } else {
                    toInputFail("02");
                }
                // Drops queued DATA_COMPLETE messages (what 0) so a later window cannot report
                // again after this result.
                handler.removeMessages(0);
                stopUpdateService();
                scanLeDevice(false);
            } else if (msg.what == 10010) {
                toInputFail("03");
            }
        }
    };
    /**
     * 系统扫描后回调的方法
     */
    private LeScanCallback mLeScanCallback = new LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi,
                             byte[] scanRecord) {
            // fromScanData returns null for records it does not recognise, and addDevice ignores
            // null.
            iBeacon ibeacon = IBeaconClass.fromScanData(device, rssi,
                    scanRecord);
            Log.e(TAG, "onLeScan");
            addDevice(ibeacon);
            if (!mScanning) {
                Log.e(TAG, "!mScanning");
            }
        }

    };

    @Override
    public IBinder onBind(Intent intent) {

        // Extras are applied and the worker is started only for a non-null intent.
        if (intent != null) {
            // For example, "time" 1 gives 1000 ms; a missing extra gives 10000 ms.
            SCAN_PERIOD = intent.getIntExtra("time", 10) * 1000;
            major_minor = intent.getStringExtra("major_minor");
            isenable = intent.getBooleanExtra("isenable", false);
            // A fresh list per bind, so beacons from an earlier session are not averaged in.
            mLeDevices = new ArrayList<iBeacon>();
            ShadowThread.setThreadName(new ShadowThread(new IbeaconRunnable(),"\u200bcom.bravelin.client.ui.bluethooth.IbeaconService"),"\u200bcom.bravelin.client.ui.bluethooth.IbeaconService").start();
        }
        // Paired with the unregister in onDestroy; events arrive on a background thread.
        EventBus.getDefault().register(this);
        return binder;
    }

    private static final int DATA_COMPLETE = 0;
    private static final int DATA_FAIL = 1;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case DATA_COMPLETE:
                    // A finished window with no matching beacon reports "04", and the 10086
                    // deadline is removed.
                    if (responseResult.getData() == null || responseResult.getData().size() == 0) {
                        Log.e(TAG, "扫描频繁");
                        toInputFail("04");
                        myHandler.removeMessages(10086);
                        stopUpdateService();
                        return;
                    }
                    count++;
                    Log.e(TAG, "拿到数据:" + responseResult.toString());
                    // For example, with SCAN_PERIOD at 1000 ms the windows end at about 1, 2 and 3
                    // s; the third makes count 3 and reports success.
                    if (count > 2) {
                        toInputSuc();
                        stopUpdateService();
                        myHandler.removeMessages(10086);
                    } else {
                        // Stopping and then starting schedules a new stop runnable, which posts
                        // the next DATA_COMPLETE after SCAN_PERIOD.
                        scanLeDevice(false);
                        scanLeDevice(true);
                    }
                    break;
                case DATA_FAIL:
                    Log.e(TAG, "拿数据失败");
                    toInputFail("03");
                    myHandler.removeMessages(10086);
                    stopUpdateService();
                    break;
            }
        }
    };

    private void stopUpdateService() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopUpdateService();
        // Removes pending stop runnables and timeouts so nothing reports after the service is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        myHandler.removeCallbacksAndMessages(null);
        scanLeDevice(false);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void messsageEventBus(BlueToothStatusEvent event){
        if(event == null){
            return;
        }
        // Adapter on: the 10010 timeout is removed, then after 5 s scanning starts and the 10086
        // deadline is armed.
        if(event.getStatus() == 1){
            myHandler.removeMessages(10010);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanLeDevice(true);
                    myHandler.sendEmptyMessageDelayed(10086, OVER_PERIOD);
                }
            },5000);
        }else{
            // Any other status fails the session with DATA_FAIL, reported as code "03".
            Message  message = handler.obtainMessage();
            message.what = DATA_FAIL;
            handler.sendMessage(message);
        }
    }

    private void scanLeDevice(final boolean enable) {
        if (enable) {
            // Each start schedules its own stop after SCAN_PERIOD; that stop publishes mLeDevices
            // as the data in responseResult and posts DATA_COMPLETE.
            handler.postDelayed(new Runnable() {
                public void run() {
                    Log.e(TAG, "scanLeDeviceStop");
                    mScanning = false;
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    Message msg = handler.obtainMessage();
                    msg.what = DATA_COMPLETE;
                    // toInputSuc later overwrites "1" with "01".
                    responseResult.setStatus("1");
                    responseResult.setMsg("suc");
                    responseResult.setData(mLeDevices);
                    msg.obj = responseResult;
                    handler.sendMessage(msg);
                }
            }, SCAN_PERIOD);
            mScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mScanning = false;
            // 适配器未获取到时无需停止扫描
            if (mBluetoothAdapter == null) {
                return;
            }
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    public void addDevice(iBeacon device) {
        if (device == null) {
            return;
        }
        Log.e(TAG, "uuid:" + device.uuid);
        String mymajor_minor = device.major + "_" + device.minor;
        if (!mymajor_minor.equals(major_minor)) {
            return;
        }

        // Locked because scan callbacks and getRssi both use this list.
        synchronized (mLeDevices) {
            mLeDevices.add(device);
        }
    }

    private void toInputFail(String code) {

        if(listenner != null){

            // Failure reports overwrite only the status and message; data and rssi keep whatever
            // values the shared result already held.
            responseResult.setStatus(code);
            responseResult.setMsg("fail");

            listenner.getRssi(responseResult);
        }

    }

    private void toInputSuc() {
        if (listenner != null) {
            responseResult.setStatus("01");
            responseResult.setData(mLeDevices);
            // RSSI is computed when the report is made, so it covers every matching beacon
            // collected up to that point.
            responseResult.setRssi(getRssi());

            listenner.getRssi(responseResult);
            Log.e("qwertgfdsa","扫描完成");
        }
    }

    private String getRssi() {

        int rssi = 0;
        if (mLeDevices != null && mLeDevices.size() > 0) {
            synchronized (mLeDevices) {
                for (iBeacon mLeDevice : mLeDevices) {
                    rssi = rssi + mLeDevice.rssi;
                }

                // Integer division truncates toward zero: readings of -60 and -65 sum to -125,
                // which gives -62.
                rssi = rssi / mLeDevices.size();
            }
            return rssi + "";
        } else {
            // An empty or missing list reports "0".
            return 0 + "";
        }
    }

    public void setOnRssilistenner(getRssiListenner listenner) {
        this.listenner = listenner;
    }

}
