/*
 * Wraps one BluetoothKit client shared by the whole app and turns its callbacks into bus events.
 * init must run first: it creates the client and starts reporting when the adapter turns on or
 * off. Connects, reads, writes and subscriptions reply asynchronously, with BleDevice or MAC
 * payloads. The services of the last device connected with keepServices are held for
 * getSupportedGattServices. Subscribed characteristic UUIDs are stored in lower case, so
 * isSubscribeCharUUID answers regardless of case.
 */
package cn.aldevia.h5container.common.helper.bluetooth;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import cn.aldevia.h5container.common.eventbus.BLEDeviceEvent;
import cn.aldevia.h5container.common.eventbus.Event;
import cn.aldevia.h5container.common.eventbus.EventBusUtils;
import cn.aldevia.h5container.common.eventbus.StringEvent;
import cn.aldevia.h5container.common.utils.LogUtil;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The pages' BLE access over BluetoothKit. Results go out on EventBusUtils: ON_BLE_SCAN (a found
 * device), STATUS_BLE_CHANGED (connected = state 1), cn.aldevia.xwebkit.ON_BLE_STATUS_CHANGED
 * (adapter on/off), ON_RECV_DATA_SUCCESS/FAILED (read or notified data), ON_WRITE_DATA_SUCCESS/FAILED.
 */
public class BluetoothHelper {
    private static final BluetoothHelper INSTANCE = new BluetoothHelper();
    /**
     * Each scan runs for 10000 ms unless stopScan ends it sooner.
     */
    private static final int SCAN_DURATION = 10000;

    private Application application;
    private BluetoothClient client;
    /** The services of the device connected last. */
    private List<BleGattService> services = new ArrayList<>();
    /**
     * Lower-cased UUIDs of the subscribed characteristics, keyed only by characteristic and not by
     * device or service.
     */
    private final Set<String> subscribedChars = new HashSet<>();
    /** The macs that already have a connect status listener. */
    private final Set<String> statusListenerMacs = new HashSet<>();

    public static BluetoothHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        client = new BluetoothClient(application);
        // The adapter state reaches the pages as poweredOn or poweredOff.
        client.registerBluetoothStateListener(new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                EventBusUtils.getInstance().dispatchEvent(new StringEvent(BluetoothHelper.this,
                        "cn.aldevia.xwebkit.ON_BLE_STATUS_CHANGED", openOrClosed ? "poweredOn" : "poweredOff"));
            }
        });
    }

    public boolean checkBLEEnabled() {
        return client != null && client.isBluetoothOpened();
    }

    /** A BLE scan needs the location permission. */
    public boolean checkBLEPermission() {
        // Either fine or coarse location is enough; the result is true when at least one of them
        // is granted.
        return ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void startScan() {
        client.search(new SearchRequest.Builder().searchBluetoothLeDevice(SCAN_DURATION).build(), new SearchResponse() {
            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult result) {
                // Each found device goes out at once as ON_BLE_SCAN with its signal strength; its
                // state stays 0.
                BleDevice device = new BleDevice(result.device);
                device.setRssi(result.rssi);
                EventBusUtils.getInstance().dispatchEvent(new BLEDeviceEvent(BluetoothHelper.this, "ON_BLE_SCAN", device));
            }

            @Override
            public void onSearchStopped() {
            }

            @Override
            public void onSearchCanceled() {
            }
        });
    }

    public void stopScan() {
        if (client != null) {
            client.stopSearch();
        }
    }

    /** Connects to mac; with keepServices the device's services become those getSupportedGattServices gives. */
    public void connectDevice(final String mac, final boolean keepServices) {
        // Set.add returns false for a MAC seen before, so each device gets at most one status
        // listener however often it is connected.
        if (statusListenerMacs.add(mac)) {
            client.registerConnectStatusListener(mac, new BleConnectStatusListener() {
                @Override
                public void onConnectStatusChanged(String address, int status) {
                    // Only disconnects are reported here; a successful connect is reported by the
                    // connect response.
                    if (status == Constants.STATUS_DISCONNECTED) {
                        dispatchState(address, 0);
                    }
                }
            });
        }
        client.connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                // Services are replaced only on a successful connect with keepServices; any other
                // outcome leaves the earlier list in place.
                if (code == Constants.REQUEST_SUCCESS && keepServices && profile != null) {
                    services = profile.getServices();
                }
                // Every connect response reports a state: 1 on success, 0 for any failure code.
                dispatchState(mac, code == Constants.REQUEST_SUCCESS ? 1 : 0);
            }
        });
    }

    public void disconnectDevice(String mac) {
        client.disconnect(mac);
        // State 0 goes out at once, without waiting for the link to close, so listeners can get 0
        // twice if the status listener also reports the disconnect.
        dispatchState(mac, 0);
    }

    private void dispatchState(String mac, int state) {
        // Builds the reported device from the default adapter's remote device for mac, which must
        // be a well-formed MAC address.
        BleDevice device = new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        device.setState(state);
        EventBusUtils.getInstance().dispatchEvent(new BLEDeviceEvent(this, "STATUS_BLE_CHANGED", device));
    }

    public List<BleGattService> getSupportedGattServices() {
        return services;
    }

    public CharacteristicInfo.Properties getProperties(BleGattCharacter character) {
        // Maps the property bits to the pages' flags. For example, 0x0A (read 0x02 plus write
        // 0x08) sets read and write to true and leaves notify and indicate false.
        int p = character.getProperty();
        CharacteristicInfo.Properties properties = new CharacteristicInfo.Properties();
        properties.read = (p & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
        // Writing with or without a response both count as writable.
        properties.write = (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
        properties.notify = (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
        properties.indicate = (p & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
        return properties;
    }

    /** data: the bytes as a comma separated list of numbers ("1,2,3,"). */
    public void writeData(String mac, String serviceUUID, String charUUID, String data) {
        List<Byte> bytes = new ArrayList<>();
        // Blank parts are skipped, so "1,2,3," gives {1,2,3}. Each number is cast to a byte, so
        // 255 becomes -1 and 256 becomes 0. A part that is not a number throws
        // NumberFormatException before anything is written.
        for (String part : data.split(",")) {
            if (!part.trim().isEmpty()) {
                bytes.add((byte) Integer.parseInt(part.trim()));
            }
        }
        byte[] value = new byte[bytes.size()];
        for (int i = 0; i < value.length; i++) {
            value[i] = bytes.get(i);
        }
        client.write(mac, UUID.fromString(serviceUUID), UUID.fromString(charUUID), value, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                // Success and failure both go out with the MAC as their payload, not the written
                // bytes.
                EventBusUtils.getInstance().dispatchEvent(new Event<>(BluetoothHelper.this,
                        code == Constants.REQUEST_SUCCESS ? "ON_WRITE_DATA_SUCCESS" : "ON_WRITE_DATA_FAILED", mac));
            }
        });
    }

    public void readData(final String mac, final String serviceUUID, final String charUUID) {
        client.read(mac, UUID.fromString(serviceUUID), UUID.fromString(charUUID), new BleReadResponse() {
            @Override
            public void onResponse(int code, byte[] data) {
                // A successful read goes out as ON_RECV_DATA_SUCCESS with the bytes; any failure
                // code sends only the MAC, as ON_RECV_DATA_FAILED.
                if (code == Constants.REQUEST_SUCCESS) {
                    dispatchData(mac, serviceUUID, charUUID, data);
                } else {
                    EventBusUtils.getInstance().dispatchEvent(new Event<>(BluetoothHelper.this, "ON_RECV_DATA_FAILED", mac));
                }
            }
        });
    }

    public void subscribeDevice(final String mac, String serviceUUID, final String charUUID) {
        // The UUID is recorded before the request's outcome is known; a failed subscribe is only
        // logged.
        subscribedChars.add(charUUID.toLowerCase());
        client.notify(mac, UUID.fromString(serviceUUID), UUID.fromString(charUUID), new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // Notified values take the same path as reads, so the pages get them as
                // ON_RECV_DATA_SUCCESS, with the UUIDs in the form the client reports them.
                dispatchData(mac, service.toString(), character.toString(), value);
            }

            @Override
            public void onResponse(int code) {
                if (code != Constants.REQUEST_SUCCESS) {
                    LogUtil.e("subscribe failed: " + charUUID);
                }
            }
        });
    }

    public void unSubscribeDevice(String mac, String serviceUUID, String charUUID) {
        // Removal uses the lower-cased UUID, so it matches regardless of the case used when
        // subscribing.
        subscribedChars.remove(charUUID.toLowerCase());
        client.unnotify(mac, UUID.fromString(serviceUUID), UUID.fromString(charUUID), new BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {
            }
        });
    }

    public boolean isSubscribeCharUUID(String charUUID) {
        // Null gives false; otherwise the match ignores case, so an upper-case UUID matches one
        // subscribed in lower case.
        return charUUID != null && subscribedChars.contains(charUUID.toLowerCase());
    }

    private void dispatchData(String mac, String serviceUUID, String charUUID, byte[] data) {
        BleDevice device = new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        // Received data comes only from a connected device, so the state is set to 1.
        device.setState(1);
        device.setData(data, serviceUUID, charUUID);
        EventBusUtils.getInstance().dispatchEvent(new BLEDeviceEvent(this, "ON_RECV_DATA_SUCCESS", device));
    }
}
