/*
 * Manages one camera device's live and recorded playback. It pairs a live PlayerModel with a live
 * XlinkMediaPlayer, and a history PlayerModel with a history XlinkMediaPlayer. Listeners attached
 * in the constructor turn model status, progress, seek and speed callbacks into ApiResponse values
 * on LiveData through postValue, so callbacks may come from any thread. Call init(bundle) before
 * either start method, because both do nothing while the device is null. Set the history window
 * with initHistoryTime or both setters before startHistoryPlay and getHistoryTime. onCleared stops
 * both models and destroys both players.
 */
package cn.aldevia.ipc.player.second.vm;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.aldevia.ipc.player.second.db.model.PlayerDevice;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.PlayerModel;

import com.aldevia.ipc.player.AbXlinkMedaiPlayer;
import com.aldevia.ipc.player.XlinkMediaPlayer;

import java.util.Calendar;
import java.util.Date;

public class SinglecastViewModel extends ViewModel {

    /**
     * Created in init and handed to both models when a start method runs; it stays null until init
     * is called.
     */
    private PlayerDevice device;

    private XlinkMediaPlayer historyPlayer = new XlinkMediaPlayer();

    private PlayerModel liveModel;

    private XlinkMediaPlayer livePlayer = new XlinkMediaPlayer();

    /**
     * Receives the live model's loading, error and success states.
     */
    private final MutableLiveData<ApiResponse<PlayerModel>> normalLiveData = new MutableLiveData<>();

    /**
     * Receives the history model's loading, error and success states.
     */
    private final MutableLiveData<ApiResponse<PlayerModel>> normalHistory = new MutableLiveData<>();

    private PlayerModel historyModel;

    private Date selectTime;

    private Date selectEndTime;

    /**
     * Fed by two sources: the history model posts its progress as loading, and the history player
     * posts elapsed seconds as success, so observers can tell the sources apart by status.
     */
    private MutableLiveData<ApiResponse<Integer>> progressLiveData = new MutableLiveData<>();

    /**
     * Seek results: success carries the target progress, and error carries the progress from
     * before the seek.
     */
    private MutableLiveData<ApiResponse<Integer>> changProgressLiveData = new MutableLiveData<>();

    /**
     * Speed-change results for history playback.
     */
    private MutableLiveData<ApiResponse<Float>> changSpeedLiveData = new MutableLiveData<>();


    public SinglecastViewModel() {
        liveModel = new PlayerModel(-1);
        liveModel.setStatusListen(new PlayerModel.PlayModelStatusListen() {
            @Override
            public void loading(PlayerModel playerModel) {
                normalLiveData.postValue(ApiResponse.loading(playerModel));
            }

            @Override
            public void loadError(PlayerModel playerModel, int errCode, String errMsg) {
                normalLiveData.postValue(ApiResponse.error(errCode, errMsg, playerModel));
            }

            @Override
            public void loadSuccess(PlayerModel playerModel) {
                normalLiveData.postValue(ApiResponse.success(playerModel));
            }
        });

        historyModel = new PlayerModel(1);
        historyModel.setStatusListen(new PlayerModel.PlayModelStatusListen() {
            @Override
            public void loading(PlayerModel playerModel) {
                normalHistory.postValue(ApiResponse.loading(playerModel));
            }

            @Override
            public void loadError(PlayerModel playerModel, int errCode, String errMsg) {
                normalHistory.postValue(ApiResponse.error(errCode, errMsg, playerModel));
            }

            @Override
            public void loadSuccess(PlayerModel playerModel) {
                normalHistory.postValue(ApiResponse.success(playerModel));
            }
        });

        historyModel.setProgressListen(new PlayerModel.PlayBackProgressListen() {
            @Override
            public void onProgress(int progress) {
                // Posted as loading rather than success, unlike player ticks, which are posted as
                // success.
                progressLiveData.postValue(ApiResponse.loading(progress));
            }

            @Override
            public void onProgressError(String errMsg) {
                // Errors use code -1 with payload 0, since there is no progress value to report.
                progressLiveData.postValue(ApiResponse.error(-1L, errMsg, 0));
            }

            @Override
            public void onChangeProgressSucceed(int toProgress) {
                changProgressLiveData.postValue(ApiResponse.success(toProgress));
            }

            @Override
            public void onChangeProgressError(String errMsg, int oldProgress) {
                changProgressLiveData.postValue(ApiResponse.error(-1L, errMsg, oldProgress));
            }

            @Override
            public void onChangeSpeedSucceed(float scale) {
                changSpeedLiveData.postValue(ApiResponse.success(scale));
            }

            @Override
            public void onChangeSpeedError(float previousScale, String errMsg) {
                // The error payload is 1f, not previousScale.
                changSpeedLiveData.postValue(ApiResponse.error(-1L, errMsg, 1f));
            }
        });

        historyPlayer.setOnXlinkProgressListener(new AbXlinkMedaiPlayer.OnXlinkProgressListener() {
            @Override
            public void onProgress(long progressMillis) {
                // Integer division truncates to whole seconds, so 65999 ms becomes 65.
                int progress = (int) (progressMillis / 1000);
                progressLiveData.postValue(ApiResponse.success(progress));
            }
        });

    }

    /**
     * The device is created even when the bundle is null, so a later start call still runs.
     * Repeated calls reuse the same device and overwrite its fields. A missing key yields null for
     * strings and false for ptz_control.
     */
    public void init(Bundle bundle) {
        if (device == null) {
            device = new PlayerDevice();
        }
        if (bundle == null) {
            return;
        }
        device.setProductId(bundle.getString("product_id"));
        device.setDeviceId(bundle.getString("device_id"));
        device.setPtzControl(bundle.getBoolean("ptz_control"));
        // The bundle key is corp_id and the setter is setCropId; both names are used as they
        // stand.
        device.setCropId(bundle.getString("corp_id"));
        device.setProjectId(bundle.getString("project_id"));
    }

    public PlayerDevice getDevice() {
        return device;
    }


    public PlayerModel getLiveModel() {
        return liveModel;
    }

    public XlinkMediaPlayer getLiveMediaPlayer() {
        return livePlayer;
    }

    public MutableLiveData<ApiResponse<PlayerModel>> getLiveModelPlayer() {
        return normalLiveData;
    }

    /**
     * The device is assigned on every start, so changes made through init since the last start are
     * picked up.
     */
    public void startLivePlay() {
        if (device != null) {
            liveModel.setDevice(device);
            liveModel.startLiveStream();
        }
    }


    public PlayerModel getHistoryModel() {
        return historyModel;
    }

    public XlinkMediaPlayer getHistoryPlayer() {
        return historyPlayer;
    }

    public MutableLiveData<ApiResponse<PlayerModel>> getHistoryModelPlayer() {
        return normalHistory;
    }

    /**
     * Sets a window ending now and starting two hours earlier. For example, at 14:30 the window is
     * 12:30–14:30, and getHistoryTime then returns 7200.
     */
    public void initHistoryTime() {
        selectEndTime = new Date(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectEndTime);
        calendar.add(Calendar.HOUR_OF_DAY, -2);
        selectTime = calendar.getTime();

    }

    /**
     * Needs selectTime and selectEndTime to be set first, either by initHistoryTime or by both
     * setters.
     */
    public void startHistoryPlay() {
        if (device != null) {
            historyModel.setDevice(device);
            historyModel.startPlayback(selectTime, selectEndTime);
        }

    }

    public MutableLiveData<ApiResponse<Integer>> getProgressLiveData() {
        return progressLiveData;
    }

    public MutableLiveData<ApiResponse<Integer>> getChangeProgressLiveData() {
        return changProgressLiveData;
    }

    public MutableLiveData<ApiResponse<Float>> getChangeSpeedLiveData() {
        return changSpeedLiveData;
    }

    /**
     * Returns the window length in whole seconds. The setters do not enforce order, so an end time
     * before the start gives a negative value.
     */
    public int getHistoryTime() {
        return (int) ((selectEndTime.getTime() - selectTime.getTime()) / 1000);
    }

    public Date getSelectTime() {
        return selectTime;
    }

    public Date getSelectEndTime() {
        return selectEndTime;
    }

    public void setSelectEndTime(Date selectEndTime) {
        this.selectEndTime = selectEndTime;
    }

    public void setSelectTime(Date selectTime) {
        this.selectTime = selectTime;
    }

    /**
     * Each player is destroyed and then nulled, so its null check skips it if this runs again; the
     * models are only stopped.
     */
    @Override
    protected void onCleared() {
        if (historyPlayer != null) {
            historyPlayer.destroyPlayer();
            historyPlayer = null;
        }

        if (liveModel != null) {
            liveModel.stopAlive();
        }

        if (historyModel != null) {
            historyModel.stopAlive();
        }

        if (livePlayer != null) {
            livePlayer.destroyPlayer();
            livePlayer = null;
        }

        super.onCleared();
    }
}
