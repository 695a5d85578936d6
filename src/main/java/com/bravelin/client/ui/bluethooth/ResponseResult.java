package com.bravelin.client.ui.bluethooth;

import com.bravelin.client.ui.bluethooth.IBeaconClass.iBeacon;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One iBeacon scan session's report: status ("01" rssi averaged, "02" nothing matched, "03" Bluetooth off or failed, "04" no matches), the beacons seen and their averaged rssi.
 */
public class ResponseResult implements Serializable {

    private String status;
    private String msg;
    private String rssi;
    private ArrayList<iBeacon> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public ArrayList<iBeacon> getData() {
        return data;
    }

    public void setData(ArrayList<iBeacon> data) {
        this.data = data;
    }

}
