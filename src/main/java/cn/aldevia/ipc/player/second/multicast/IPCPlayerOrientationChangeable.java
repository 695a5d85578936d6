package cn.aldevia.ipc.player.second.multicast;

/**
 * A player screen that lays itself out again when the device turns.
 */
public interface IPCPlayerOrientationChangeable {
    void onIPCPlayerOrientationChange(int orientation);
}
