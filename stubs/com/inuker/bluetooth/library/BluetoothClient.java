/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not on Maven Central), the members the
 * H5 container's BluetoothHelper calls, over Android's BLE API: LE scan, one GATT connection per
 * device address, read, write and notifications; answers come back on the main thread.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Wraps Android's BLE calls behind the library's response interfaces. connect keeps one Connection
 * per address in connections, and that Connection is itself the GATT callback, so each result
 * finds its pending response by characteristic UUID in the reads, writes and notifies maps; a
 * second read of the same UUID before the first answers takes its place. A connect answers only
 * after onServicesDiscovered, which onConnectionStateChange starts on a connected state; any other
 * state fails it. Every answer and status change is posted to the main looper. search first stops
 * any scan, and its timed stop acts only if no later search has replaced scanCallback.
 */
public class BluetoothClient {
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private final Map<String, BleConnectStatusListener> statusListeners = new HashMap<>();
    private BluetoothAdapter.LeScanCallback scanCallback;

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothOpened() {
        return adapter() != null && adapter().isEnabled();
    }

    public void registerBluetoothStateListener(final BluetoothStateListener listener) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    listener.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        statusListeners.put(mac, listener);
    }

    @SuppressWarnings("deprecation")
    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        if (!isBluetoothOpened()) {
            response.onSearchCanceled();
            return;
        }
        scanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                main.post(() -> response.onDeviceFounded(new SearchResult(device, rssi, scanRecord)));
            }
        };
        final BluetoothAdapter.LeScanCallback current = scanCallback;
        adapter().startLeScan(current);
        response.onSearchStarted();
        main.postDelayed(() -> {
            if (scanCallback == current) {
                stopSearch();
                response.onSearchStopped();
            }
        }, request.getDuration());
    }

    @SuppressWarnings("deprecation")
    public void stopSearch() {
        if (scanCallback != null && adapter() != null) {
            adapter().stopLeScan(scanCallback);
        }
        scanCallback = null;
    }

    public void connect(final String mac, final BleConnectResponse response) {
        if (adapter() == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            response.onResponse(Constants.REQUEST_FAILED, null);
            return;
        }
        disconnect(mac);
        Connection connection = new Connection(mac, response);
        connections.put(mac, connection);
        connection.gatt = adapter().getRemoteDevice(mac).connectGatt(context, false, connection);
    }

    public void disconnect(String mac) {
        Connection connection = connections.remove(mac);
        if (connection != null && connection.gatt != null) {
            connection.gatt.disconnect();
            connection.gatt.close();
        }
    }

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        if (c == null || !connections.get(mac).gatt.readCharacteristic(c)) {
            response.onResponse(Constants.REQUEST_FAILED, null);
            return;
        }
        connections.get(mac).reads.put(character, response);
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        if (c == null) {
            response.onResponse(Constants.REQUEST_FAILED);
            return;
        }
        c.setValue(value);
        if (!connections.get(mac).gatt.writeCharacteristic(c)) {
            response.onResponse(Constants.REQUEST_FAILED);
            return;
        }
        connections.get(mac).writes.put(character, response);
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        if (c == null || !setNotify(connections.get(mac).gatt, c, true)) {
            response.onResponse(Constants.REQUEST_FAILED);
            return;
        }
        connections.get(mac).notifies.put(character, response);
        response.onResponse(Constants.REQUEST_SUCCESS);
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        if (c == null || !setNotify(connections.get(mac).gatt, c, false)) {
            response.onResponse(Constants.REQUEST_FAILED);
            return;
        }
        connections.get(mac).notifies.remove(character);
        response.onResponse(Constants.REQUEST_SUCCESS);
    }

    private static boolean setNotify(BluetoothGatt gatt, BluetoothGattCharacteristic c, boolean on) {
        if (!gatt.setCharacteristicNotification(c, on)) {
            return false;
        }
        BluetoothGattDescriptor d = c.getDescriptor(CCC);
        if (d != null) {
            d.setValue(on ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(d);
        }
        return true;
    }

    private BluetoothGattCharacteristic characteristic(String mac, UUID service, UUID character) {
        Connection connection = connections.get(mac);
        if (connection == null || connection.gatt == null) {
            return null;
        }
        BluetoothGattService s = connection.gatt.getService(service);
        return s == null ? null : s.getCharacteristic(character);
    }

    private class Connection extends BluetoothGattCallback {
        final String mac;
        BleConnectResponse connectResponse;
        BluetoothGatt gatt;
        final Map<UUID, BleReadResponse> reads = new HashMap<>();
        final Map<UUID, BleWriteResponse> writes = new HashMap<>();
        final Map<UUID, BleNotifyResponse> notifies = new HashMap<>();

        Connection(String mac, BleConnectResponse response) {
            this.mac = mac;
            this.connectResponse = response;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
                return;
            }
            main.post(() -> {
                if (connectResponse != null) {
                    connectResponse.onResponse(Constants.REQUEST_FAILED, null);
                    connectResponse = null;
                }
                status(Constants.STATUS_DISCONNECTED);
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            final List<BleGattService> services = new ArrayList<>();
            for (BluetoothGattService s : g.getServices()) {
                services.add(new BleGattService(s));
            }
            main.post(() -> {
                if (connectResponse != null) {
                    connectResponse.onResponse(status == BluetoothGatt.GATT_SUCCESS
                            ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED, new BleGattProfile(services));
                    connectResponse = null;
                }
                status(Constants.STATUS_CONNECTED);
            });
        }

        private void status(int status) {
            BleConnectStatusListener listener = statusListeners.get(mac);
            if (listener != null) {
                listener.onConnectStatusChanged(mac, status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            final byte[] value = c.getValue();
            final BleReadResponse r = reads.remove(c.getUuid());
            if (r != null) {
                main.post(() -> r.onResponse(status == BluetoothGatt.GATT_SUCCESS
                        ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED, value));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            final BleWriteResponse r = writes.remove(c.getUuid());
            if (r != null) {
                main.post(() -> r.onResponse(status == BluetoothGatt.GATT_SUCCESS
                        ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            final BleNotifyResponse r = notifies.get(c.getUuid());
            final byte[] value = c.getValue();
            final UUID service = c.getService().getUuid();
            if (r != null) {
                main.post(() -> r.onNotify(service, c.getUuid(), value));
            }
        }
    }
}
