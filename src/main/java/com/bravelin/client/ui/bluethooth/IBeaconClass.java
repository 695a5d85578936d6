package com.bravelin.client.ui.bluethooth;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

/**
 * Turns BLE advertisement bytes into iBeacon records and estimates distance from signal strength.
 */
public class IBeaconClass {
    public static class iBeacon implements Serializable {
        public String bluetoothAddress;
        public int major;
        public int minor;
        public String uuid;
        public int rssi; // 信号强度
        public int txPower; // 发送功率
        public double distance;
        public String beaconName;

        public iBeacon() {
        }
    }

    /**
     * @param device     This is the iBeacon Bluetooth Device that is scanned
     * @param rssi       This is the Rssi of the iBeacon while performing scanning
     * @param scanRecord This is the record that iBeacon has advertised
     * @return iBeacon with the proper attributes from the advertising packet
     */
    public static iBeacon fromScanData(BluetoothDevice device, int rssi,
                                       byte[] scanRecord) {

        // Candidate offsets run from 2 to 5, and each one needs bytes up to i+3 inside the record.
        int startByte = 2;
        boolean patternFound = false;

        if (scanRecord == null) {
            return null;
        }

        // 校验是否为Beacon
        for (int i = startByte; i <= 5 && i + 3 < scanRecord.length; i++) {
            if (((int) scanRecord[i + 2] & 0xff) == 0x02 && // Identifies an
                    // iBeacon
                    ((int) scanRecord[i + 3] & 0xff) == 0x15) { // Identifies
                // correct data
                // length
                patternFound = true;
                startByte = i;
                break;
            } else if (((int) scanRecord[i] & 0xff) == 0x2d
                    && ((int) scanRecord[i + 1] & 0xff) == 0x24
                    && ((int) scanRecord[i + 2] & 0xff) == 0xbf
                    && ((int) scanRecord[i + 3] & 0xff) == 0x16) {
                // Special format: return a placeholder beacon without parsing
                iBeacon iBeacon = new iBeacon();
                // The pair becomes "0_0", so IbeaconService counts this record only if "0_0" was
                // requested. Its rssi, address and name stay unset.
                iBeacon.major = 0;
                iBeacon.minor = 0;
                iBeacon.uuid = "00000000-0000-0000-0000-000000000000";
                iBeacon.txPower = -55;
                return iBeacon;
            } else if (((int) scanRecord[i] & 0xff) == 0xad
                    && ((int) scanRecord[i + 1] & 0xff) == 0x77
                    && ((int) scanRecord[i + 2] & 0xff) == 0x00
                    && ((int) scanRecord[i + 3] & 0xff) == 0xc6) {
                // Special format: return a placeholder beacon without parsing
                iBeacon iBeacon = new iBeacon();
                iBeacon.major = 0;
                iBeacon.minor = 0;
                iBeacon.uuid = "00000000-0000-0000-0000-000000000000";
                iBeacon.txPower = -55;
                return iBeacon;
            }
        }

        if (!patternFound) {
            // This is not an iBeacon
            return null;
        }

        // txPower at startByte+24 is the last byte read, so 25 bytes from startByte must exist.
        // With startByte 2 the record needs at least 27 bytes.
        if (scanRecord.length < startByte + 25) {
            return null;
        }

        iBeacon iBeacon = new iBeacon();

        // Major and minor are unsigned big-endian 16-bit values: bytes 0x01, 0x02 give 258. The &
        // 0xff stops negative bytes from sign-extending.
        iBeacon.major = (scanRecord[startByte + 20] & 0xff) * 0x100
                + (scanRecord[startByte + 21] & 0xff);
        iBeacon.minor = (scanRecord[startByte + 22] & 0xff) * 0x100
                + (scanRecord[startByte + 23] & 0xff);
        // No mask is applied here, so byte 0xC5 becomes -59.
        iBeacon.txPower = (int) scanRecord[startByte + 24]; // this one is
        // signed
        iBeacon.rssi = rssi;
        iBeacon.distance = calculateAccuracy(iBeacon.txPower, iBeacon.rssi);

        // Layout from startByte: +2 and +3 are the matched pattern, +4..+19 the UUID, +20..+23
        // major and minor, +24 txPower.
        byte[] proximityUuidBytes = new byte[16];
        System.arraycopy(scanRecord, startByte + 4, proximityUuidBytes, 0, 16);
        //parsing proximityUuid:
        String hexString = bytesToHexString(proximityUuidBytes);
        // The 32 hex characters are grouped 8-4-4-4-12 into UUID text.
        StringBuilder sb = new StringBuilder();
        sb.append(hexString.substring(0, 8));
        sb.append("-");
        sb.append(hexString.substring(8, 12));
        sb.append("-");
        sb.append(hexString.substring(12, 16));
        sb.append("-");
        sb.append(hexString.substring(16, 20));
        sb.append("-");
        sb.append(hexString.substring(20, 32));
        iBeacon.uuid = sb.toString();

        if (device != null) {
            iBeacon.bluetoothAddress = device.getAddress();
            iBeacon.beaconName = device.getName();
        }
        return iBeacon;
    }

    /**
     * Produces lower-case hex with two characters per byte (0x0A gives "0a"), and returns null for
     * null or empty input.
     */
    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Calculates the estimated distance in meters from the iBeacon based on
     * TxPower and Rssi
     *
     * @param txPower the txPower set at the iBeacon
     * @param rssi    therssi received
     * @return estimated distance in meters from the iBeacon
     */
    public static double calculateAccuracy(int txPower, double rssi) {
        if (rssi == 0) {
            return -1.0; // if we cannot determine accuracy, return -1.
        }

        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        } else {
            double accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
            return accuracy;
        }
    }
}
