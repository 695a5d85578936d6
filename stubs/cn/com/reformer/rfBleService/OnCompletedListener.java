// Stand-in for the LiFang (Reformer) BLE door SDK, which no registry serves: the open-door outcome.
package cn.com.reformer.rfBleService;

public interface OnCompletedListener {
    void OnCompleted(byte[] data, int result);
}
