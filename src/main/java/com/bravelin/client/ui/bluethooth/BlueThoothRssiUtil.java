/*
 * Runs a one-shot beacon RSSI lookup for a caller. scanBeacon checks for an adapter, asks for
 * Bluetooth to be switched on if it is off, binds IbeaconService with the scan time, adapter state
 * and major_minor key, and registers a receiver for adapter state changes. When the service
 * connects, a listener is installed; each result it delivers unbinds the service, drops the
 * receiver and is handed to the caller as an RssiModel. With no adapter or an API level below 18,
 * code "03" is reported at once without binding. The receiver turns adapter on/off broadcasts into
 * EventBus BlueToothStatusEvent posts, which IbeaconService subscribes to.
 */
package com.bravelin.client.ui.bluethooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.bravelin.client.util.ClickUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 查找手机RSSI值 工具类
 */
public class BlueThoothRssiUtil {

    /**
     * Action set on the bind intent; it holds the same text as IbeaconService.IBEACON_SERVICE.
     */
    public final String IBEACON_SERVICE = "IBEACON_SERVICE";
    private Activity activity;

    /**
     * Set on connect and cleared after unbinding or on disconnect, so unbindService runs at most
     * once per binding.
     */
    private boolean isBound = false;// 是否绑定上了服务
    private IbeaconService service = null;
    public interface RssiResultInterface {
        void result(RssiModel result);
    }

    /**
     * Replaced on every scanBeacon call; the service listener reads it, so results go to the most
     * recent caller.
     */
    private RssiResultInterface anInterface;

    /**
     * Non-null only while registered; unrigisterBluethoothBoard uses null to mean nothing is
     * registered.
     */
    private BlueToothValueReceiver blueToothValueReceiver;

    /**
     * 扫描RSSI
     *
     * @param majorMinor 主要标识 次要标识
     * @param activity
     */
    public void scanBeacon(String majorMinor, final Activity activity, RssiResultInterface rssiResultInterface) {
        this.anInterface = rssiResultInterface;
        // Runs before activity is replaced, so a receiver left from an earlier call is
        // unregistered through the context it was registered on; on the first call activity is
        // null and this does nothing.
        unrigisterBluethoothBoard();
        this.activity = activity;
        // 版本判断
        if (Build.VERSION.SDK_INT >= 18) {
            // 获取检查蓝牙是否开启,默认尝试开启
            BluetoothManager bluetoothManager;
            bluetoothManager = (BluetoothManager) activity
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            if (mBluetoothAdapter == null) {
                if (rssiResultInterface != null) {
                    rssiResultInterface.result(sendRssiFial());
                }
                return;
            }
            boolean isenable;
            // isenable records the state before enable() is requested; the service scans at once
            // when it was on, and otherwise waits for the STATE_ON broadcast relayed over
            // EventBus.
            if (mBluetoothAdapter.isEnabled()) {
                isenable = true;
            } else {
                isenable = false;
                mBluetoothAdapter.enable();
            }
            Intent ibeaconService = new Intent(activity, IbeaconService.class);

            // 时间
            ibeaconService.putExtra("time", 1);
            ibeaconService.putExtra("isenable", isenable);
            // 主要标识 次要标识
            ibeaconService.putExtra("major_minor", majorMinor);
            // Restricts the intent to this app's own package.
            ibeaconService.setPackage(activity.getPackageName());
            ibeaconService.setAction(IBEACON_SERVICE);
            // BIND_AUTO_CREATE creates the service if needed; its onBind reads the extras set
            // above.
            activity.bindService(ibeaconService, conn, Context.BIND_AUTO_CREATE);

            // Registered only on this path, so the failure paths leave nothing to unregister.
            rigisterBluethoothBoard();
        } else {
            if (rssiResultInterface != null) {
                rssiResultInterface.result(sendRssiFial());
            }
        }
    }

    /**
     * 服务连接
     */
    private ServiceConnection conn = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            isBound = true;
            // The cast holds because IbeaconService returns its IbeaconBinder from onBind.
            service = ((IbeaconService.IbeaconBinder) binder).getService();
            service.setOnRssilistenner(new IbeaconService.getRssiListenner() {
                public void getRssi(ResponseResult responseResult) {
                    // The service can call back more than once per session, so isBound keeps
                    // unbindService from running a second time.
                    if (isBound) {
                        activity.unbindService(conn);
                        isBound = false;
                    }
                    // A second call finds the field null and does nothing.
                    unrigisterBluethoothBoard();

                    if (anInterface != null) {
                        // Copies the service's status and RSSI string into a fresh model, so the
                        // caller never holds the service's shared ResponseResult.
                        RssiModel rssiModel = new RssiModel();
                        rssiModel.setCode(responseResult.getStatus());
                        rssiModel.setRssi(responseResult.getRssi());
                        anInterface.result(rssiModel);
                    }
                }
            });

        }

        public void onServiceDisconnected(ComponentName name) {
            // Cleared so a later listener callback does not unbind a connection that is already
            // gone.
            isBound = false;
        }
    };

    /**
     * 注册广播 监听蓝牙开关状态
     */
    private void rigisterBluethoothBoard() {
        blueToothValueReceiver = new BlueToothValueReceiver();
        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the application context; unrigisterBluethoothBoard unregisters through the
        // same context.
        activity.getApplicationContext().registerReceiver(blueToothValueReceiver, bluetoothFilter);
    }

    private void unrigisterBluethoothBoard() {
        if (blueToothValueReceiver != null && activity != null) {
            activity.getApplicationContext().unregisterReceiver(blueToothValueReceiver);
            blueToothValueReceiver = null;
        }
    }
    /**
     * Shared failure result: code "03" only, rssi left unset.
     */
    private RssiModel sendRssiFial(){
        RssiModel model = new RssiModel();
        model.setCode("03");
        return model;
    }
    public class BlueToothValueReceiver extends BroadcastReceiver {

        /**
         * Fallback when EXTRA_STATE is missing; it matches neither case below, so nothing is
         * posted.
         */
        public int DEFAULT_VALUE_BULUETOOTH = 1000;

        @Override
        public void onReceive(Context context, Intent intent) {

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent
                    .getAction())) {
                int state = intent
                        .getIntExtra(BluetoothAdapter.EXTRA_STATE,
                                DEFAULT_VALUE_BULUETOOTH);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        // The event is posted only when ClickUtils.isFastClick() returns true.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // Status 1 makes the service cancel its 10010 timeout and start scanning
                        // after 5 s.
                        EventBus.getDefault().post(new BlueToothStatusEvent(1));
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // Any status other than 1 makes the service report DATA_FAIL with code
                        // "03"; execution then falls into default, which only breaks.
                        EventBus.getDefault().post(new BlueToothStatusEvent(0));
                    default:
                        break;
                }
            }
        }

    }

}
