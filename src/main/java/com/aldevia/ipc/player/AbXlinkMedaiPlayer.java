package com.aldevia.ipc.player;

import android.graphics.Bitmap;
import android.view.Surface;

/**
 * Base for players that draw into the Surface of an IPCPlayerSurface. The fields are protected so
 * that subclasses can hold the error flag, the resource id and the listeners.
 */
public abstract class AbXlinkMedaiPlayer {

    /**
     * Stays false unless a subclass sets it. Callers read it through isPlayError().
     */
    protected boolean isError;
    protected int ipcPlayerResId;
    protected Surface surface;
    protected OnXlinkPreparedListener onXlinkPreparedListener;
    protected OnXlinkProgressListener onXlinkProgressListener;

    public boolean isPlayError() {
        return isError;
    }

    /**
     * 绑定
     */
    public abstract void bindingSurface(IPCPlayerSurface ipcPlayerSurface);

    /**
     * 设置播放源
     *
     * @param dataSource 播放源地址
     * @param autoPlay   是否自动播放
     */
    public abstract void playVideo(String dataSource, boolean autoPlay);

    /**
     * 开始播放
     *
     * @return 是否开始播放成功
     */
    public abstract boolean startPlayer();

    /**
     * 暂停播放
     */
    public abstract void pausePlayer();

    /**
     * 停止播放
     */
    public abstract void stopPlayer(boolean isAnim);

    /**
     * 彻底停止播放
     */
    public abstract void destroyPlayer();

    /**
     * 返回播放源
     *
     * @return 播放源
     */
    public abstract String getDataSource();

    /**
     * 是否正在播放
     *
     * @return 是否正在播放
     */
    public abstract boolean isPlaying();

    /**
     * 播放失败原因的返回
     *
     * @param errorCode 播放失败的错误码
     * @return 播放失败的错误
     */
    public abstract String errorCodeToString(int errorCode);

    /**
     * 播放过程中的状态
     *
     * @param infoCode 播放过程中的状态码
     * @return 播放过程中的状态
     */
    public abstract String infoCodeToString(int infoCode);

    /**
     * 设置是否需要播放器缓冲加载图
     *
     * @param onOff 是否需要
     */
    public abstract void sendBuffering(boolean onOff);

    /**
     * 发送播放失败的错误
     *
     * @param errorCode    错误码
     * @param errorMessage 错误消息
     */
    public abstract void sendErrorMessage(int errorCode, String errorMessage);

    /**
     * 播放成功的监听
     *
     * @param onXlinkPreparedListener 监听
     */
    public abstract void setOnXlinkPreparedListener(OnXlinkPreparedListener onXlinkPreparedListener);

    /**
     * 解绑播放界面
     */
    public abstract void unbindingSurface();

    /**
     * 获取播放截屏
     *
     * @return Bitmap
     */
    public abstract Bitmap getScreenShot();

    /**
     * 播放回执
     */
    public interface OnXlinkPreparedListener {
        /**
         * The argument is an int, not a player object.
         */
        void onPrepared(int mediaPlayer);
    }

    /**
     * 播放进度回调
     */
    public interface OnXlinkProgressListener {
        void onProgress(long progress);
    }


}
