package com.aldevia.ipc.player;

/**
 * 播放器回调
 */
public interface OnIPCPlayerListener {

    /**
     * 播放状态改变
     *
     * @param isPlaying true 播放中  ==  false未播放
     * @param playerId  播放器唯一标识
     */
    void onPlayerStatusChange(boolean isPlaying, int playerId);

    /**
     * 播放出错
     *
     * @param playerId  播放器唯一标识
     * @param errorCode 播放出错
     */
    void onPlayerError(int playerId, int errorCode);

    /**
     * 播放完成
     *
     * @param playerId 播放器唯一标识
     */
    void onPlayerCompletion(int playerId);

    /**
     * 视频源更换
     *
     * @param playerId 播放器唯一标识
     */
    void onPlayerDeviceChange(int playerId);


}
