/*
 * Drives one player slot's stream session against a camera backend: it asks the server for a live
 * or recorded stream URL, reports loading, failure or success through a status listener, and keeps
 * the session alive with a repeating heartbeat. Every network action picks one of two request
 * families by IPCPlayConfig.isVideoLinkDomainModel(), sending project, product and integer device
 * IDs in one and crop, project and device IDs in the other. Start calls set type, playUrl,
 * modelType and mCallId, which the later heartbeat, speed, seek and PTZ calls read. stopAlive
 * cancels both timers, and each start method cancels the running heartbeat before a new one can be
 * scheduled.
 */
package cn.aldevia.ipc.player.second.model;

import android.util.Log;

import cn.aldevia.ipc.player.second.config.Constant;
import cn.aldevia.ipc.player.second.config.IPCPlayConfig;
import cn.aldevia.ipc.player.second.config.IPCRestfulEnum;
import cn.aldevia.ipc.player.second.db.model.PlayerDevice;
import cn.aldevia.ipc.player.second.restful.IPCRestful;
import cn.aldevia.ipc.player.second.restful.api.IPCApi;
import cn.aldevia.restful.XLinkCallback;
import cn.aldevia.restful.XLinkRestfulError.ErrorWrapper;
import cn.aldevia.restful.api.BaseApiResponse;

import com.didiglobal.booster.instrument.ShadowTimer;

import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance per player slot; the position passed to the constructor is only stored and returned
 * by getIndex.
 */
public class PlayerModel {
    /**
     * Log tag used only by the PTZ request callbacks.
     */
    private final String TAG = "PlayModel";
    /**
     * Values for type: REALTIME_TYPE while a live stream is requested, HISTORY_TYPE once either
     * playback method has run.
     */
    public static final int REALTIME_TYPE = 0, HISTORY_TYPE = 1;

    /**
     * Chooses which request the heartbeat task sends; it is read at each tick, not when the timer
     * is scheduled.
     */
    private int type = REALTIME_TYPE;
    private int indexIds;
    //设备模式标识,为null时不支持回放控制及云台控制
    private String modelType;

    /**
     * Source of every ID sent to the server; the start methods dereference it without a null
     * check, while changeSpeed, changeIpcProgress and the PTZ methods check it first.
     */
    private PlayerDevice device;
    /**
     * Null after any failed start request; otherwise set from the server response or the playback
     * argument, and only exposed through getPlayUrl.
     */
    private String playUrl;
    /**
     * Call ID stored by playback starts; heartbeat, speed, seek and video-link PTZ requests send
     * whatever was last stored here, which may be null.
     */
    private String mCallId;

    /**
     * Index into the Constant scale tables; it starts at 1 and startPlayback resets it to 1 for
     * each new range.
     */
    private int speedIndex = 1;
    /**
     * Optional: the loading, playError and playSuccess helpers skip it when null.
     */
    private PlayModelStatusListen statusListen;
    /**
     * Its users do not null-check it, so it must be set before changeSpeed, changeIpcProgress or
     * the progress poll runs.
     */
    private PlayBackProgressListen progressListen;

    /**
     * mTimer drives the one-minute heartbeat from keepAlive and mSyncTimer the 90-second position
     * poll from syncProgress; stopAlive cancels both.
     */
    private Timer mTimer, mSyncTimer;

    public PlayerModel(int pos) {
        this.indexIds = pos;
    }

    public void setProgressListen(PlayBackProgressListen progressListen) {
        this.progressListen = progressListen;
    }

    public PlayerDevice getDevice() {
        return device;
    }

    public void setDevice(PlayerDevice device) {
        this.device = device;
    }

    /**
     * Null until a start request succeeds and again after one fails.
     */
    public String getPlayUrl() {
        return playUrl;
    }

    public final int getIndex() {
        return indexIds;
    }

    /**
     * Assigns the same field as setDevice.
     */
    public void setModel(PlayerDevice device) {
        this.device = device;
    }


    public void setStatusListen(PlayModelStatusListen statusListen) {
        this.statusListen = statusListen;
    }


    /**
     * Forwards to the status listener only if one is set; every caller here passes this as the
     * argument.
     */
    void loading(PlayerModel playerModel) {
        if (statusListen != null)
            statusListen.loading(playerModel);
    }

    /**
     * Callers here pass -1 for local checks, network failures and missing URLs; playback API
     * errors pass the server's own code instead.
     */
    void playError(PlayerModel playerModel, int errCode, String errMsg) {
        if (statusListen != null)
            statusListen.loadError(playerModel, errCode, errMsg);
    }

    void playSuccess(PlayerModel playerModel) {
        if (statusListen != null)
            statusListen.loadSuccess(playerModel);
    }

    /**
     * Returns REALTIME_TYPE or HISTORY_TYPE as last set by a start method.
     */
    public int getType() {
        return type;
    }

    /**
     * 开启直播播放
     */
    public void startLiveStream() {
        // Stops the old heartbeat so none runs while the new request is pending; keepAlive
        // schedules a fresh one on success. mSyncTimer is not touched here.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Set before the request so the heartbeat, once scheduled, sends live keep-alive requests.
        type = REALTIME_TYPE;
        loading(this);

        // Video-link mode needs project, product and a non-zero device ID; missing IDs fail at
        // once without sending a request.
        if (IPCPlayConfig.isVideoLinkDomainModel()) {
            if (device.getProjectId() == null || device.getProductId() == null || device.getIntDeviceId() == 0) {
                playUrl = null;
                playError(this, -1, "参数错误-(路由传参错误)");
                return;
            }
            // The callbacks run later; playUrl and modelType are only updated once the server
            // answers.
            IPCRestful.getInstance().startNewStream(device.getProjectId(), device.getProductId(), device.getIntDeviceId()).enqueue(new XLinkCallback<BaseApiResponse<IPCApi.VideoUrlInfo>>() {
                @Override
                public void onHttpError(Throwable throwable) {
                    playUrl = null;
                    playError(PlayerModel.this, -1, throwable.getMessage());
                }

                @Override
                public void onApiError(ErrorWrapper.Error error) {
                    playUrl = null;
                    playError(PlayerModel.this, -1, error.msg);
                }

                @Override
                public void onSuccess(BaseApiResponse<IPCApi.VideoUrlInfo> response) {
                    if (response.data != null) {
                        // Stored so isPlaybackControl and isYunControl reflect the model the
                        // server reports for this device.
                        modelType = response.data.model;
                        //设备不在线
                        if ("videoTmlDomainModel".equals(modelType)) {
                            // An onlineState other than 1 is reported to the listener as offline.
                            if (response.data.onlineState != 1) {
                                playError(PlayerModel.this, -1, "设备已离线");
                            }
                        } else {
                            // Any other model turns off PTZ control on the device record.
                            device.setPtzControl(false);
                        }

                        playUrl = response.data.getPlayerUrl();
                        // A URL of length 0 or 1 counts as missing: "" or "x" gives an error,
                        // while any string of two or more characters is accepted as is.
                        if (playUrl != null && playUrl.length() > 1) {
                            playSuccess(PlayerModel.this);
                            // The heartbeat starts only after a usable URL; its first request goes
                            // out one minute later.
                            keepAlive();
                        } else playError(PlayerModel.this, -1, "未获取到播放链接，请重试");
                    } else playError(PlayerModel.this, -1, "未获取到播放链接，请重试");
                }
            });
        } else {
            // The older request family: crop, project and device IDs must all be present, and a
            // device ID of 0 counts as missing.
            if (device.getCropId() == null || device.getProjectId() == null || device.getIntDeviceId() == 0) {
                playUrl = null;
                playError(this, -1, "参数错误-(路由传参错误)");
                return;
            }
            IPCRestful.getInstance().startStream(device.getCropId(), device.getProjectId(), device.getIntDeviceId()).enqueue(new XLinkCallback<IPCApi.InvokeServiceResponse>() {
                @Override
                public void onHttpError(Throwable throwable) {
                    playUrl = null;
                    playError(PlayerModel.this, -1, throwable.getMessage());
                }

                @Override
                public void onApiError(ErrorWrapper.Error error) {
                    playUrl = null;
                    playError(PlayerModel.this, -1, error.msg);
                }

                @Override
                public void onSuccess(IPCApi.InvokeServiceResponse response) {
                    // The URL is taken from the generic service output by getLivePlayUrl's
                    // fallback order.
                    playUrl = getLivePlayUrl(response);
                    if (playUrl != null && playUrl.length() > 1) {
                        playSuccess(PlayerModel.this);
                        keepAlive();
                    } else playError(PlayerModel.this, -1, "未获取到播放链接，请重试");

                }
            });
        }

    }

    /**
     * 单独开启回放
     */
    public void startPlayBack(String playback) {
        // Plays an already known URL: no request is sent, both timers are stopped, and clearing
        // modelType makes isPlaybackControl and isYunControl return false.
        type = HISTORY_TYPE;
        loading(this);
        stopAlive();
        playUrl = playback;
        modelType = null;
        // Same length rule as the live path: fewer than two characters is an error.
        if (playUrl != null && playUrl.length() > 1) {
            playSuccess(this);
        } else playError(this, -1, "未获取到播放链接，请重试");
    }

    /**
     * 开启回放,按起止时间播放录像
     */
    public void startPlayback(Date start, Date end) {

        // The date checks run before any state changes, so a rejected range leaves type,
        // speedIndex and the timers as they were; they report code -2 straight to statusListen,
        // which must therefore be set.
        if (start.after(end)) {
            statusListen.loadError(this, -2, "结束时间不能早于开始时间");
            return;
        }
        // The end is compared with the device clock at call time, so an end even one second in the
        // future is rejected.
        if (end.after(new Date())) {
            statusListen.loadError(this, -2, "结束时间不能晚于当前时间");
            return;
        }

        type = HISTORY_TYPE;
        speedIndex = 1;
        loading(this);
        // Stops the previous heartbeat and position poll; a new heartbeat is scheduled only once
        // the server returns a URL.
        stopAlive();
        if (IPCPlayConfig.isVideoLinkDomainModel()) {
            if (device.getProductId() == null
                    || device.getProjectId() == null
                    || device.getIntDeviceId() == 0
            ) {
                playUrl = null;
                playError(this, -1, "参数错误-(路由传参错误)");
                return;
            }
            IPCRestful.getInstance().playBackStream(start, end, device.getProjectId(), device.getProductId(), device.getIntDeviceId()).enqueue(new XLinkCallback<BaseApiResponse<IPCApi.VideoUrlInfo>>() {
                @Override
                public void onHttpError(Throwable throwable) {
                    playUrl = null;
                    playError(PlayerModel.this, -1, throwable.getMessage());
                }

                @Override
                public void onApiError(ErrorWrapper.Error error) {
                    playUrl = null;
                    // Unlike the live path, the server's error code is forwarded instead of -1.
                    playError(PlayerModel.this, error.code, error.msg);
                }

                @Override
                public void onSuccess(BaseApiResponse<IPCApi.VideoUrlInfo> response) {
                    if (response.data != null) {
                        playUrl = response.data.getPlayerUrl();
                        // The model reported here decides whether playback and PTZ controls are
                        // offered.
                        modelType = response.data.model;
                        if (playUrl != null && playUrl.length() > 1) {
                            playSuccess(PlayerModel.this);
                            // Only the videoTmlDomainModel model stores a call ID and starts a
                            // heartbeat; other models play with no keep-alive. A missing call ID
                            // is reported through playError and no heartbeat starts.
                            if ("videoTmlDomainModel".equals(response.data.model)) {
                                mCallId = response.data.callId;
                                if (mCallId == null)
                                    playError(PlayerModel.this, -1, "CallId不存在");
                                else
                                    keepAlive();
                            }
                        } else playError(PlayerModel.this, -1, "未获取到播放链接，请重试");
                    } else playError(PlayerModel.this, -1, "未获取到播放链接，请重试");
                }
            });

        } else {
            if (device.getCropId() == null || device.getProjectId() == null || device.getIntDeviceId() == 0) {
                playUrl = null;
                playError(this, -1, "参数错误-(路由传参错误)");
                return;
            }

            IPCRestful.getInstance().startPlayback(device.getCropId(), device.getProjectId(), device.getIntDeviceId(), start, end).enqueue(new XLinkCallback<IPCApi.InvokeServiceResponse>() {
                @Override
                public void onHttpError(Throwable throwable) {
                    playUrl = null;
                    playError(PlayerModel.this, -1, throwable.getMessage());
                }

                @Override
                public void onApiError(ErrorWrapper.Error error) {
                    playUrl = null;
                    playError(PlayerModel.this, error.code, error.msg);
                }

                @Override
                public void onSuccess(IPCApi.InvokeServiceResponse response) {
                    // getHistoryPlayUrl also stores the call ID from the response, which the
                    // heartbeat scheduled below then sends.
                    playUrl = getHistoryPlayUrl(response);
                    if (playUrl != null && playUrl.length() > 1) {
                        playSuccess(PlayerModel.this);
                        keepAlive();
                    } else playError(PlayerModel.this, -1, "未获取到播放链接，请重试");
                }
            });

        }
    }

    /**
     * True only when the last server response reported videoTmlDomainModel; a null modelType, as
     * before any response or after startPlayBack(String), gives false.
     */
    public boolean isPlaybackControl() {
        return "videoTmlDomainModel".equals(modelType);
    }

    /**
     * Same test as isPlaybackControl, so both controls are offered or hidden together.
     */
    public boolean isYunControl() {
        return "videoTmlDomainModel".equals(modelType);

    }

    /**
     * Picks the first non-empty URL among the flv, hls, rtsp, rtmp and generic video_url keys, in
     * that order. Example: if video_flv_url is "" and video_hls_url is set, the hls URL is
     * returned; if no key is present, the result is null.
     */
    @Deprecated
    private String getLivePlayUrl(IPCApi.InvokeServiceResponse response) {
        Map<String, Object> output = response.output;
        String playbackUrl = null;
        if (output != null && output.containsKey("data")) {
            // The data entry is cast unchecked to a map of strings.
            Map<String, String> dataMap = (Map<String, String>) output.get("data");
            if (dataMap != null) {
                if (dataMap.containsKey("video_flv_url"))
                    playbackUrl = dataMap.get("video_flv_url");
                if ((playbackUrl == null || playbackUrl.length() <= 0) && dataMap.containsKey("video_hls_url"))
                    playbackUrl = dataMap.get("video_hls_url");
                if ((playbackUrl == null || playbackUrl.length() <= 0) && dataMap.containsKey("video_rtsp_url"))
                    playbackUrl = dataMap.get("video_rtsp_url");
                if ((playbackUrl == null || playbackUrl.length() <= 0) && dataMap.containsKey("video_rtmp_url"))
                    playbackUrl = dataMap.get("video_rtmp_url");
                if ((playbackUrl == null || playbackUrl.length() <= 0) && dataMap.containsKey("video_url"))
                    playbackUrl = dataMap.get("video_url");
            }
        }
        return playbackUrl;
    }

    @Deprecated
    private String getHistoryPlayUrl(IPCApi.InvokeServiceResponse response) {
        Map<String, Object> output = response.output;
        String playbackUrl = null;
        if (output != null && output.containsKey("data")) {
            Map<String, String> dataMap = (Map<String, String>) output.get("data");
            if (dataMap != null) {
                // Side effect: mCallId is overwritten from callId, and becomes null when the key
                // is absent, before any URL is chosen.
                mCallId = dataMap.get("callId");
                if (dataMap.containsKey("playback_flv_url"))
                    playbackUrl = dataMap.get("playback_flv_url");
                if ((playbackUrl == null || playbackUrl.length() <= 0) && dataMap.containsKey("playback_hls_url"))
                    playbackUrl = dataMap.get("playback_hls_url");
                if ((playbackUrl == null || playbackUrl.length() <= 0) && dataMap.containsKey("playback_rtsp_url"))
                    playbackUrl = dataMap.get("playback_rtsp_url");
                if ((playbackUrl == null || playbackUrl.length() <= 0) && dataMap.containsKey("playback_rtmp_url"))
                    playbackUrl = dataMap.get("playback_rtmp_url");
                if ((playbackUrl == null || playbackUrl.length() <= 0) && dataMap.containsKey("playback_url"))
                    playbackUrl = dataMap.get("playback_url");
            }
        }
        return playbackUrl;
    }

    /**
     * 停止心跳
     */
    public void stopAlive() {
        // Both timers are cancelled and cleared; with no timers running this does nothing.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mSyncTimer != null) {
            mSyncTimer.cancel();
            mSyncTimer = null;
        }
    }

    /**
     * 每分钟一个心跳包,连续失败5次后不再发送
     */
    private int keepStopNum = 0;

    /**
     * Schedules the heartbeat for the current session. It resets the failure count; each tick
     * sends one request chosen by type and mode, a success resets the count and a failure adds
     * one. Once five failures in a row accumulate, ticks keep firing but send nothing until
     * keepAlive is called again.
     */
    private void keepAlive() {
        // The old timer is cancelled and replaced below, so mTimer holds at most one heartbeat
        // timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
        keepStopNum = 0;

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Example: after failures one through five the count is 5 and every later tick is
                // skipped; a success in between sets it back to 0.
                if (keepStopNum < 5) {
                    if (type == REALTIME_TYPE) {
                        if (IPCPlayConfig.isVideoLinkDomainModel()) {
                            // The live heartbeat repeats the original stream request; the returned
                            // URL is ignored, and only modelType and the online state are
                            // refreshed.
                            IPCRestful.getInstance().startNewStream(device.getProjectId(), device.getProductId(), device.getIntDeviceId()).enqueue(new XLinkCallback<BaseApiResponse<IPCApi.VideoUrlInfo>>() {
                                @Override
                                public void onHttpError(Throwable throwable) {
                                    keepStopNum++;
                                }

                                @Override
                                public void onApiError(ErrorWrapper.Error error) {
                                    keepStopNum++;
                                }

                                @Override
                                public void onSuccess(BaseApiResponse<IPCApi.VideoUrlInfo> response) {
                                    keepStopNum = 0;

                                    if (response.data != null) {
                                        modelType = response.data.model;
                                        //设备不在线
                                        if ("videoTmlDomainModel".equals(modelType) && response.data.onlineState != 1) {
                                            // An offline device is reported to the status listener
                                            // on every tick that sees it.
                                            playError(PlayerModel.this, -1, "设备已离线");
                                        }
                                    }

                                }
                            });

                        } else {
                            // In the older mode the live heartbeat is the start request again, and
                            // only its success or failure counts.
                            IPCRestful.getInstance().startStream(device.getCropId(), device.getProjectId(), device.getIntDeviceId()).enqueue(new XLinkCallback<IPCApi.InvokeServiceResponse>() {
                                @Override
                                public void onHttpError(Throwable throwable) {
                                    keepStopNum++;
                                }

                                @Override
                                public void onApiError(ErrorWrapper.Error error) {
                                    keepStopNum++;
                                }

                                @Override
                                public void onSuccess(IPCApi.InvokeServiceResponse response) {
                                    keepStopNum = 0;
                                }
                            });
                        }
                    } else {
                        if (IPCPlayConfig.isVideoLinkDomainModel()) {
                            // Video-link playback heartbeat: control command 5, with -1.0F and -1
                            // in the speed and position slots that changeSpeed and
                            // changeIpcProgress fill.
                            IPCRestful.getInstance().playBackStreamControl(mCallId, device.getProjectId(), device.getProductId(), device.getIntDeviceId(), 5, -1.0F, -1).enqueue(new XLinkCallback<BaseApiResponse<IPCApi.VideoUrlInfo>>() {
                                @Override
                                public void onHttpError(Throwable throwable) {
                                    keepStopNum++;
                                }

                                @Override
                                public void onApiError(ErrorWrapper.Error error) {
                                    keepStopNum++;
                                }

                                @Override
                                public void onSuccess(BaseApiResponse<IPCApi.VideoUrlInfo> response) {
                                    keepStopNum = 0;
                                }
                            });
                        } else {
                            // The older mode has a dedicated playback keep-alive request carrying
                            // the stored call ID.
                            IPCRestful.getInstance().playbackKeepAlive(device.getCropId(), device.getProjectId(), device.getIntDeviceId(), mCallId).enqueue(new XLinkCallback<IPCApi.InvokeServiceResponse>() {
                                @Override
                                public void onHttpError(Throwable throwable) {
                                    keepStopNum++;
                                }

                                @Override
                                public void onApiError(ErrorWrapper.Error error) {
                                    keepStopNum++;
                                }

                                @Override
                                public void onSuccess(IPCApi.InvokeServiceResponse response) {
                                    keepStopNum = 0;
                                }
                            });
                        }
                    }
                }
            }
        };
        // A fresh timer is created each time because a cancelled java.util.Timer cannot be
        // scheduled again.
        mTimer = new ShadowTimer("\u200bcn.xlink.ipc.player.second.model.PlayerModel");
        // First heartbeat 60 000 ms after scheduling, then one every 60 000 ms at a fixed rate.
        mTimer.scheduleAtFixedRate(timerTask, 60 * 1000, 60 * 1000); //单位为毫秒,首次延迟及重复间隔
    }

    /**
     * 加速
     */
    public void velocitySpeed() {
        // Sends a step of +1; the index moves up one entry, capped at the last entry of the table.
        changeSpeed(1);
    }

    /**
     * 减速
     */
    public void velocityRew() {
        // Sends a step of -1; the index moves down one entry, floored at 0.
        changeSpeed(-1);
    }

    /**
     * Moves speedIndex by speedRate, clamps it to the table for the current mode, then sends
     * speedRate itself, not the index, to the server. On success the listener gets the scale at
     * the new index. Example: from index 1, velocitySpeed makes it 2 and success reports
     * Constant.getScaleArray(2).
     */
    private void changeSpeed(int speedRate) {
        // previousScale is the scale before the change; errors report it so the listener can show
        // the previous speed.
        final float previousScale = Constant.getScaleArray(speedIndex);
        // Without a device nothing is sent and speedIndex stays unchanged.
        if (device == null) {
            progressListen.onChangeSpeedError(previousScale, "请选择设备");
            return;
        }

        // The index changes before the request, so it already holds the requested speed while the
        // request is pending.
        speedIndex += speedRate;
        if (speedIndex < 0) {
            speedIndex = 0;
        }

        if (IPCPlayConfig.isVideoLinkDomainModel()) {
            // Video-link mode clamps against scaleArray: with N entries the index never passes N -
            // 1.
            if (speedIndex >= Constant.scaleArray.length) {
                speedIndex = Constant.scaleArray.length - 1;
            }

            // Command 3 carries the speed step; -1 fills the position slot.
            IPCRestful.getInstance().playBackStreamControl(mCallId, device.getProjectId(), device.getProductId(), device.getIntDeviceId(), 3, speedRate, -1)
                    .enqueue(new XLinkCallback<BaseApiResponse<IPCApi.VideoUrlInfo>>() {
                        @Override
                        public void onHttpError(Throwable throwable) {
                            progressListen.onChangeSpeedError(previousScale, throwable.getLocalizedMessage());
                        }

                        @Override
                        public void onApiError(ErrorWrapper.Error error) {
                            progressListen.onChangeSpeedError(previousScale, error.msg);
                        }

                        @Override
                        public void onSuccess(BaseApiResponse<IPCApi.VideoUrlInfo> response) {
                            progressListen.onChangeSpeedSucceed(Constant.getScaleArray(speedIndex));
                        }
                    });
        } else {
            // The older mode clamps against oldScaleArray; the success callback reads the scale
            // through getScaleArray in both modes.
            if (speedIndex >= Constant.oldScaleArray.length) {
                speedIndex = Constant.oldScaleArray.length - 1;
            }

            // Sends the stored call ID and the raw +1 or -1 step.
            IPCRestful.getInstance().playbackSpeed(device.getCropId(), device.getProjectId(), device.getIntDeviceId(), mCallId, speedRate)
                    .enqueue(new XLinkCallback<IPCApi.InvokeServiceResponse>() {
                        @Override
                        public void onHttpError(Throwable throwable) {
                            progressListen.onChangeSpeedError(previousScale, throwable.getLocalizedMessage());
                        }

                        @Override
                        public void onApiError(ErrorWrapper.Error error) {
                            progressListen.onChangeSpeedError(previousScale, error.msg);
                        }

                        @Override
                        public void onSuccess(IPCApi.InvokeServiceResponse response) {
                            progressListen.onChangeSpeedSucceed(Constant.getScaleArray(speedIndex));
                        }
                    });
        }
    }

    /**
     * Starts a 90-second poll of the playback position and reports it through progressListen. It
     * always uses the older playbackSyncTime request with crop, project and device IDs and
     * mCallId, whatever the mode; stopAlive cancels it.
     */
    private void syncProgress() {
        // The old poll is cancelled before mSyncTimer is replaced below.
        if (mSyncTimer != null) {
            mSyncTimer.cancel();
        }
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                IPCRestful.getInstance().playbackSyncTime(device.getCropId(), device.getProjectId(), device.getIntDeviceId(), mCallId)
                        .enqueue(new XLinkCallback<IPCApi.InvokeServiceResponse>() {
                            @Override
                            public void onHttpError(Throwable throwable) {
                                progressListen.onProgressError(throwable.getLocalizedMessage());
                            }

                            @Override
                            public void onApiError(ErrorWrapper.Error error) {
                                progressListen.onProgressError(error.msg);
                            }

                            @Override
                            public void onSuccess(IPCApi.InvokeServiceResponse response) {
                                Map<String, Object> output = response.output;
                                // output.data.pos must be a number and is truncated to int, so
                                // 12.7 is reported as 12. A missing data entry, a missing data map
                                // or pos key, and a null pos each produce their own error message.
                                if (output != null && output.containsKey("data")) {
                                    Map<String, Object> dataMap = (Map<String, Object>) output.get("data");
                                    if (dataMap != null && dataMap.containsKey("pos")) {
                                        Number position = (Number) dataMap.get("pos");
                                        if (position != null)
                                            progressListen.onProgress(position.intValue());
                                        else progressListen.onProgressError("pos 参数错误");
                                    } else progressListen.onProgressError("data 参数 null");
                                } else progressListen.onProgressError("data 参数错误");

                            }
                        });
            }
        };
        // A new timer is created each time, since a cancelled one cannot be reused.
        mSyncTimer = new ShadowTimer("\u200bcn.xlink.ipc.player.second.model.PlayerModel");
        // First poll 90 000 ms after scheduling, then one every 90 000 ms.
        mSyncTimer.scheduleAtFixedRate(timerTask, 90 * 1000, 90 * 1000); //单位为毫秒,首次延迟及重复间隔
    }

    /**
     * Asks the server to seek recorded playback to progress. oldProgress is only handed back with
     * an error message and success echoes progress; neither value is checked here.
     */
    public void changeIpcProgress(final int progress, final int oldProgress) {
        if (device == null) {
            progressListen.onChangeProgressError("设备未就绪", oldProgress);
            return;
        }

        if (IPCPlayConfig.isVideoLinkDomainModel()) {
            // Command 1 carries the position; -1.0F fills the speed slot.
            IPCRestful.getInstance().playBackStreamControl(mCallId, device.getProjectId(), device.getProductId(), device.getIntDeviceId(), 1, -1.0F, progress)
                    .enqueue(new XLinkCallback<BaseApiResponse<IPCApi.VideoUrlInfo>>() {
                        @Override
                        public void onHttpError(Throwable throwable) {
                            progressListen.onChangeProgressError(throwable.getLocalizedMessage(), oldProgress);
                        }

                        @Override
                        public void onApiError(ErrorWrapper.Error error) {
                            progressListen.onChangeProgressError(error.msg, oldProgress);
                        }

                        @Override
                        public void onSuccess(BaseApiResponse<IPCApi.VideoUrlInfo> response) {
                            progressListen.onChangeProgressSucceed(progress);
                        }
                    });
        } else {
            // The older mode sends a dedicated seek request with the stored call ID.
            IPCRestful.getInstance().playbackSeekTo(device.getCropId(), device.getProjectId(), device.getIntDeviceId(), mCallId, progress)
                    .enqueue(new XLinkCallback<IPCApi.InvokeServiceResponse>() {
                        @Override
                        public void onHttpError(Throwable throwable) {
                            progressListen.onChangeProgressError(throwable.getLocalizedMessage(), oldProgress);
                        }

                        @Override
                        public void onApiError(ErrorWrapper.Error error) {
                            progressListen.onChangeProgressError(error.msg, oldProgress);
                        }

                        @Override
                        public void onSuccess(IPCApi.InvokeServiceResponse response) {
                            progressListen.onChangeProgressSucceed(progress);
                        }
                    });
        }
    }

    /**
     * Sends a PTZ command for the selected device; nothing reaches a listener, failures are only
     * logged, and with no device the call does nothing.
     */
    public void yunControl(IPCRestfulEnum.PTZCommand command) {
        //云台控制
        if (device == null) return;
        if (IPCPlayConfig.isVideoLinkDomainModel()) {
            // Video-link mode sends command.getValue() with mCallId; the older mode below sends
            // the enum itself with a fixed 1.
            IPCRestful.getInstance().startStreamPtz(device.getProjectId(), device.getProductId(), device.getIntDeviceId(), mCallId, command.getValue()).enqueue(new XLinkCallback<BaseApiResponse<IPCApi.VideoUrlInfo>>() {
                @Override
                public void onHttpError(Throwable throwable) {
                    Log.w(TAG, "start PTZ failed.", throwable);
                }

                @Override
                public void onApiError(ErrorWrapper.Error error) {
                    Log.w(TAG, "start PTZ failed.", error);
                }

                @Override
                public void onSuccess(BaseApiResponse<IPCApi.VideoUrlInfo> response) {
                }
            });
        } else {
            IPCRestful.getInstance().ptzStart(device.getCropId(), device.getProjectId(), device.getIntDeviceId(), command, 1).enqueue(new XLinkCallback<IPCApi.InvokeServiceResponse>() {
                @Override
                public void onHttpError(Throwable throwable) {
                    Log.w(TAG, "start PTZ failed.", throwable);
                }

                @Override
                public void onApiError(ErrorWrapper.Error error) {
                    Log.w(TAG, "start PTZ failed.", error);
                }

                @Override
                public void onSuccess(IPCApi.InvokeServiceResponse response) {
                    Log.d(TAG, "start PTZ success.");
                }
            });
        }
    }

    /**
     * Stops PTZ movement with the same mode split and the same log-only handling as yunControl.
     */
    public void cancelYunControl() {
        if (device == null) return;
        if (IPCPlayConfig.isVideoLinkDomainModel()) {
            IPCRestful.getInstance().stopStreamPtz(device.getProjectId(), device.getProductId(), device.getIntDeviceId(), mCallId).enqueue(new XLinkCallback<BaseApiResponse<IPCApi.VideoUrlInfo>>() {
                @Override
                public void onHttpError(Throwable throwable) {
                    Log.w(TAG, "start PTZ failed.", throwable);
                }

                @Override
                public void onApiError(ErrorWrapper.Error error) {
                    Log.w(TAG, "start PTZ failed.", error);
                }

                @Override
                public void onSuccess(BaseApiResponse<IPCApi.VideoUrlInfo> response) {
                }
            });
        } else {
            IPCRestful.getInstance().ptzStop(device.getCropId(), device.getProjectId(), device.getIntDeviceId()).enqueue(new XLinkCallback<IPCApi.InvokeServiceResponse>() {
                @Override
                public void onHttpError(Throwable throwable) {
                    Log.w(TAG, "stop PTZ failed.", throwable);
                }

                @Override
                public void onApiError(ErrorWrapper.Error error) {
                    Log.w(TAG, "stop PTZ failed.", error);
                }

                @Override
                public void onSuccess(IPCApi.InvokeServiceResponse response) {
                    Log.d(TAG, "start PTZ success.");
                }
            });
        }
    }

    /**
     * Callbacks for stream start results; each receives the model that produced it, whose getIndex
     * identifies the slot.
     */
    public interface PlayModelStatusListen {
        void loading(PlayerModel playerModel);

        /**
         * errCode is -1 for most failures, -2 for rejected playback dates, or the server's code
         * for playback API errors.
         */
        void loadError(PlayerModel playerModel, int errCode, String errMsg);

        void loadSuccess(PlayerModel playerModel);
    }

    /**
     * Callbacks for playback speed, seek and position polling; all are called without a null check
     * on the listener.
     */
    public interface PlayBackProgressListen {

        void onProgress(int progress);

        void onProgressError(String errMsg);

        void onChangeSpeedSucceed(float scale);

        void onChangeSpeedError(float previousScale, String message);

        void onChangeProgressSucceed(int progress);

        /**
         * oldProgress is the value given to changeIpcProgress, returned unchanged.
         */
        void onChangeProgressError(String errMsg, int oldProgress);
    }

}
