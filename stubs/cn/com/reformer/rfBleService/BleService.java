// Stand-in for the LiFang (Reformer) BLE door SDK, which no registry serves. A bound service whose
// key finds no locks (there is no Bluetooth radio here), so the app's 8-second scan times out.
package cn.com.reformer.rfBleService;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;

public class BleService extends Service {

    private final RfBleKey rfBleKey = new RfBleKey();

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public RfBleKey getRfBleKey() {
        return rfBleKey;
    }

    public static class RfBleKey {
        private OnCompletedListener listener;

        public void init(byte[] key) {
        }

        public void free() {
        }

        public void setOnCompletedListener(OnCompletedListener listener) {
            this.listener = listener;
        }

        /** The locks in range: none without a radio. */
        public ArrayList<BleDevContext> getDiscoveredDevices() {
            return new ArrayList<>();
        }

        /** 1 = the lock is not in range. */
        public int openDoor(byte[] mac, int timeoutSeconds, String key) {
            return 1;
        }
    }
}
