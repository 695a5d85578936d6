/*
 * Wraps an IjkMediaPlayer so that one player can be attached to, and detached from, the display
 * surfaces supplied by IPCPlayerSurface. bindingSurface creates the player the first time.
 * playVideo then sets the data source and calls prepareAsync. The prepared callback starts a
 * progress timer and notifies the prepared listener. The flags isError, isLoading, isPause and
 * isStop are kept so that a newly bound listener can be told the current state. Errors record a
 * code and message and recreate the player. Both code tables map IjkMediaPlayer codes to fixed
 * display strings.
 */
package com.aldevia.ipc.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Surface;

import com.didiglobal.booster.instrument.ShadowTimer;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class XlinkMediaPlayer extends AbXlinkMedaiPlayer {

    private IjkMediaPlayer ijkMediaPlayer;

    private OnXlinkProgressListener onXlinkProgressListener;

    private OnXlinkPreparedListener onXlinkPreparedListener;

    /**
     * Estimated playback position in milliseconds, advanced by the timer in startThreadTime rather
     * than read from the player.
     */
    private long progressTime = 0;
    /**
     * Multiplier applied to each 900 ms timer tick, so 2.0 advances progress by 1800 per tick.
     */
    private float speed = 1.0f;

    private Timer timer;

    private OnScreenShot onScreenShot;

    private Bitmap tempScreenShot;

    /**
     * Together with ipcPlayerResId, this makes a repeated bindingSurface call for the same surface
     * id return early.
     */
    private boolean isBinding;

    /**
     * The error message and code are kept so that bindingSurface and playVideo can report the last
     * error again.
     */
    private String errorMsg;

    private int errorCode;

    /**
     * Set while the player reports buffering; while it is true the progress timer does not
     * advance.
     */
    private boolean isLoading;

    private boolean isPause;

    private boolean isStop;

    /**
     * These listeners are created once in initKSYMediaListener and registered again on every new
     * IjkMediaPlayer built by createMediaPlayer.
     */
    private IjkMediaPlayer.OnPreparedListener onPreparedListener;
    private IjkMediaPlayer.OnInfoListener onInfoListener;
    private IjkMediaPlayer.OnErrorListener onErrorListener;
    private IjkMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;

    private Context context;
    private OnSurface onSurface;
    private OnPlayerListener onPlayerListener;

    /**
     * Cancels any earlier timer, resets progress to 0 and ticks every 900 ms after a 900 ms delay.
     * A tick adds 900 * speed only when there is no error, no buffering, no pause and the player
     * reports playing. At speed 1.5, three playing ticks give 1350, 2700, 4050. The task runs on
     * the timer's own thread, so onProgress is called there.
     */
    public void startThreadTime() {
        if (timer != null) {
            timer.cancel();
        }
        progressTime = 0;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (!isError && !isLoading && !isPause) {
                    if (ijkMediaPlayer.isPlaying()) {
                        progressTime += (900 * speed);
                        if (onXlinkProgressListener != null) {
                            onXlinkProgressListener.onProgress(progressTime);
                        }
                    }
                }
            }
        };

        // A cancelled java.util.Timer cannot be scheduled again, so each call builds a new one.
        timer = new ShadowTimer("\u200bcom.xlink.ipc.player.XlinkMediaPlayer");
        long delay = 900;
        long intevalPeriod = 900;
        // schedules the task to be run in an interval
        timer.scheduleAtFixedRate(task, delay, intevalPeriod);
    }

    public void setProgressTimer(long timer) {
        progressTime = timer;
    }

    public void setProgressTimerSecond(int second) {
        // second * 1000 is computed in int before widening to long, so values above 2147483
        // seconds overflow.
        progressTime = second * 1000;
    }

    public void setProgressSpeed(float speed) {
        this.speed = speed;
    }

    public long getProgressTime() {
        return progressTime;
    }

    public void setOnXlinkProgressListener(OnXlinkProgressListener progressListener) {
        this.onXlinkProgressListener = progressListener;
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * A null context leaves the current player untouched. Otherwise the old player is released,
     * and the new one gets the stored surface and the shared listeners. Clearing isBinding lets
     * the next bindingSurface run in full, even for the same id.
     */
    private void createMediaPlayer(Context context) {
        if (context == null) return;
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.release();
            ijkMediaPlayer = null;
        }
        isBinding = false;
        ijkMediaPlayer = new IjkMediaPlayer();
        ijkMediaPlayer.setSurface(surface);
        initKSYMediaListener();
    }

    @Override
    public void unbindingSurface() {
        context = null;
        isBinding = false;
        ipcPlayerResId = -1;
        surface = null;
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSurface(surface);
        }
        if (onPlayerListener != null) {
            onPlayerListener.onBinding(false);
        }
        onPlayerListener = null;
    }

    @Override
    public void bindingSurface(IPCPlayerSurface playerSurface) {
        context = playerSurface.getContext();
        if (isBinding && ipcPlayerResId == playerSurface.getId()) return;
        isBinding = true;
        ipcPlayerResId = playerSurface.getId();
        surface = playerSurface.getXlinkSurface();
        onScreenShot = playerSurface.getOnScreenShot();
        // On the very first bind onSurface is still null, because initKSYMediaListener has not
        // run.
        playerSurface.initSurface(onSurface);
        onPlayerListener = playerSurface.getOnPlayerListener();
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSurface(surface);
            if (isError) {
                onPlayerListener.onErrorPlayer(errorMsg, errorCode);
            } else if (isLoading) {
                onPlayerListener.onBufferingStart();
            } else if (ijkMediaPlayer.getDataSource() != null) {
                onPlayerListener.onBinding(true);
                if (isStop) {
                    onPlayerListener.onStopPlayer(tempScreenShot);
                } else if (isPause) {
                    onPlayerListener.onPausePlayer(tempScreenShot);
                } else if (ijkMediaPlayer.isPlaying()) {
                    onPlayerListener.onPlayering();
                } else {
                    onPlayerListener.onPausePlayer(tempScreenShot);
                }
            } else {
                onPlayerListener.onBinding(false);
                onPlayerListener.onStopPlayer(null);
            }
        } else {
            createMediaPlayer(playerSurface.getContext());
            // Called again because createMediaPlayer has only now built onSurface; this passes the
            // real callback to the surface.
            playerSurface.initSurface(onSurface);
        }
    }

    @Override
    public void setOnXlinkPreparedListener(OnXlinkPreparedListener preparedListener) {
        this.onXlinkPreparedListener = preparedListener;
    }

    /**
     * The lambdas are created only when null, but they are registered on whatever ijkMediaPlayer
     * is current, so every recreated player shares them. A new completion listener is built on
     * each call.
     */
    private void initKSYMediaListener() {
        if (onPreparedListener == null) {
            // The progress timer starts only when a progress listener is already set at prepare
            // time.
            onPreparedListener = iMediaPlayer -> {
                if (onXlinkProgressListener != null) {
                    startThreadTime();
                }
                if (onXlinkPreparedListener != null) {
                    onXlinkPreparedListener.onPrepared(ipcPlayerResId);
                }
            };
        }

        if (onInfoListener == null) {
            onInfoListener = (iMediaPlayer, what, extra) -> {
                switch (what) {
                    // isLoading is cleared only when a player listener is present.
                    case IjkMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        if (onPlayerListener != null) {
                            isLoading = false;
                            onPlayerListener.onPlayering();
                        }
                        break;
                    case IjkMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        isLoading = true;
                        sendBuffering(true);
                        break;
                    case IjkMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        isLoading = false;
                        sendBuffering(false);
                        break;
                }
                return true;
            };
        }

        if (onErrorListener == null) {
            // A null tip makes sendErrorMessage take its text from errorCodeToString. Returning
            // true marks the error as handled, so the completion listener is not called for it.
            onErrorListener = (iMediaPlayer, what, extra) -> {
                sendErrorMessage(what, null);
                return true;
            };
        }

        if (onSurface == null) {
            // The surface is stored even when no player exists, so that createMediaPlayer can
            // apply it later.
            onSurface = new OnSurface() {
                @Override
                public void onSurfaceAvailable(Surface surface) {
                    XlinkMediaPlayer.this.surface = surface;
                    if (ijkMediaPlayer == null) return;
                    ijkMediaPlayer.setSurface(surface);
                }
            };
        }

        ijkMediaPlayer.setOnPreparedListener(onPreparedListener);

        ijkMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                if (onPlayerListener != null) {
                    isStop = true;
                    onPlayerListener.onCompletion();
                }
            }
        });

        ijkMediaPlayer.setOnInfoListener(onInfoListener);

        ijkMediaPlayer.setOnErrorListener(onErrorListener);

        ijkMediaPlayer.setKeepInBackground(true);

        // These options are applied before any data source is set. Disabling packet buffering and
        // setting fflags to nobuffer reduce buffering, while reconnect asks the format layer to
        // reconnect on dropped input.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1L);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer");

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1L);
    }

    @Override
    public String getDataSource() {
        return ijkMediaPlayer.getDataSource();
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        ijkMediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
    }

    @Override
    public boolean isPlaying() {
        if (ijkMediaPlayer != null && !isError) return ijkMediaPlayer.isPlaying();
        else return false;
    }

    @Override
    public void sendErrorMessage(int errorCode, String errorTip) {
        isError = true;
        this.errorCode = errorCode;
        if (errorTip == null) {
            errorMsg = errorCodeToString(errorCode);
        } else {
            errorMsg = errorTip;
        }
        if (onPlayerListener != null) {
            onPlayerListener.onErrorPlayer(errorMsg, errorCode);
        }
        createMediaPlayer(context);
    }

    @Override
    public void sendBuffering(boolean onOff) {
        if (onPlayerListener != null) {
            isError = false;
            if (onOff) {
                isLoading = true;
                onPlayerListener.onBufferingStart();
            } else {
                isLoading = false;
                onPlayerListener.onBufferingEnd();
            }
        }
    }

    @Override
    public void playVideo(String url, boolean isForceReload) {
        if (isError) {
            sendErrorMessage(errorCode, errorMsg);
        } else {
            if (ijkMediaPlayer == null) {
                createMediaPlayer(context);
            }
            onPlayerListener.onBinding(true);
            String dataSource = ijkMediaPlayer.getDataSource();
            isPause = false;
            isStop = false;
            if (dataSource != null && dataSource.length() > 0) {
                // Calling playVideo("a", false) twice reaches this branch on the second call, and
                // only onBufferingEnd fires.
                if (TextUtils.equals(dataSource, url) && !isForceReload) {
                    // url相等
                    onPlayerListener.onBufferingEnd();
                } else {
                    reload(url);
                    onPlayerListener.onReloadUrl();
                }
            } else {
                progressTime = 0;
                try {
                    ijkMediaPlayer.setDataSource(url);
                    ijkMediaPlayer.prepareAsync();
                } catch (IOException e) {
                    sendErrorMessage(-1, e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The stored surface is applied again after reset, before the new source is set. Progress
     * restarts at 0, and the timer restarts when prepare completes.
     */
    public void reload(String url) {
        progressTime = 0;
        ijkMediaPlayer.reset();
        ijkMediaPlayer.setSurface(surface);
        try {
            ijkMediaPlayer.setDataSource(url);
            ijkMediaPlayer.prepareAsync();
        } catch (IOException e) {
            sendErrorMessage(-1, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPlayError() {
        return isError;
    }

    @Override
    public boolean startPlayer() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.start();
            if (tempScreenShot != null) {
                tempScreenShot.isRecycled();
            }
            isPause = false;
            isStop = false;
            if (onPlayerListener != null) {
                onPlayerListener.onPlayering();
            }
            return true;
        }
        return false;
    }

    @Override
    public void pausePlayer() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.pause();
            if (tempScreenShot != null) {
                tempScreenShot.isRecycled();
            }
            isPause = true;
            if (onPlayerListener != null) {
                tempScreenShot = onScreenShot.getScreenShot();
                onPlayerListener.onPausePlayer(tempScreenShot);
            }
        }
    }

    @Override
    public void stopPlayer(boolean isCaptureScreenShot) {
        if (ijkMediaPlayer != null) {
            if (tempScreenShot != null) {
                tempScreenShot.isRecycled();
            }
            if (isCaptureScreenShot) {
                tempScreenShot = onScreenShot.getScreenShot();
            } else {
                tempScreenShot = null;
            }
            ijkMediaPlayer.stop();
            isStop = true;
            isError = false;
            if (onPlayerListener != null) {
                onPlayerListener.onStopPlayer(tempScreenShot);
            }
        }
    }

    /**
     * Stops without keeping a screenshot, then reports the surface as unbound.
     */
    public void refurbishSurface() {
        stopPlayer(false);
        if (onPlayerListener != null) {
            onPlayerListener.onBinding(false);
        }
    }

    @Override
    public Bitmap getScreenShot() {
        if (ijkMediaPlayer != null && ijkMediaPlayer.isPlaying()) {
            Bitmap img = onScreenShot.getScreenShot();
            if (img == null) {
                img = tempScreenShot;
            }
            return img;
        } else return null;
    }

    @Override
    public void destroyPlayer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.release();
            ijkMediaPlayer = null;
        }
        if (tempScreenShot != null) {
            tempScreenShot.isRecycled();
            tempScreenShot = null;
        }
        surface = null;
        onPlayerListener = null;
    }

    @Override
    public String errorCodeToString(int errCode) {
        String s;
        switch (errCode) {
            case IjkMediaPlayer.MEDIA_ERROR_IO:
                s = "播放数据读取失败";
                break;
            case IjkMediaPlayer.MEDIA_ERROR_UNKNOWN:
                s = "未知的播放器错误";
                break;
            case IjkMediaPlayer.MEDIA_ERROR_TIMED_OUT:
                s = "操作超时";
                break;
            case -1007:
                s = "码流实际编码标准与文件描述不一致";
                break;
            case -10000:
                s = "播放协议不支持";
                break;
            case IjkMediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                s = "播放器不支持相应编码格式";
                break;
            case IjkMediaPlayer.MEDIA_ERROR_SERVER_DIED:
                s = "多媒体服务器出错";
                break;
            case 200:
                s = "流媒体封装格式并不支持渐进播放";
                break;
            default:
                s = "未知播放错误";
                break;
        }
        return s;
    }

    @Override
    public String infoCodeToString(int errCode) {
        String s;
        switch (errCode) {
            case IjkMediaPlayer.MEDIA_INFO_UNKNOWN:
                s = "媒体信息未知";
                break;
            case IjkMediaPlayer.MEDIA_INFO_STARTED_AS_NEXT:
                s = "开始播放下一个";
                break;
            case IjkMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                s = "视频渲染开始";
                break;
            case IjkMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                s = "视频复杂，解码器效率不足,视频跟踪滞后";
                break;
            case IjkMediaPlayer.MEDIA_INFO_BUFFERING_START:
                s = "开始缓冲";
                break;
            case IjkMediaPlayer.MEDIA_INFO_BUFFERING_END:
                s = "缓冲结束";
                break;
            case 703:
                s = "获取网络带宽";
                break;
            case IjkMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                s = "视频封装有误";
                break;
            case IjkMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                s = "媒体不能Seek";
                break;
            case IjkMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                s = "信息元数据更新";
                break;
            case IjkMediaPlayer.MEDIA_INFO_TIMED_TEXT_ERROR:
                s = "字幕错误";
                break;
            case IjkMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                s = "不支持字幕";
                break;
            case IjkMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                s = "字幕超时";
                break;

            case 10001:
                s = "视频旋转改变";
                break;
            case 10002:
                s = "开始音频渲染";
                break;
            case 10003:
                s = "开始音频解码";
                break;
            case 10004:
                s = "开始视频解码";
                break;
            case 10005:
                s = "开始导入数据";
                break;
            case 10006:
                s = "查找流信息";
                break;
            case 10007:
                s = "媒体信息组件打开";
                break;
            case 10008:
                s = "媒体信息视频搜索渲染开始";
                break;
            case 10009:
                s = "媒体信息音频搜索渲染开始";
                break;
            case 10100:
                s = "媒体信息准确搜索完毕";
                break;

            default:
                s = "未知--";
                break;
        }
        return s;
    }
}
